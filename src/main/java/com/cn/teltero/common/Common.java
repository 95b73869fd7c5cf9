package com.cn.teltero.common;

/**
 * Asset paths of the overlay images drawn over the section diagrams (check form and PDF). Each
 * overlay has the size of its diagram, so it lines up when both fill the same frame.
 */
public class Common {

    /**
     * Structure overlays over jiegou/jiegou.png, one per structural item 0 to 19.
     */
    public static final String[] jiegouImgPaths = {
            "jiegou/jiegou_1.png", "jiegou/jiegou_2.png", "jiegou/jiegou_3.png",
            "jiegou/jiegou_4.png", "jiegou/jiegou_5.png", "jiegou/jiegou_6.png",
            "jiegou/jiegou_7.png", "jiegou/jiegou_8.png", "jiegou/jiegou_9.png",
            "jiegou/jiegou_10.png", "jiegou/jiegou_11.png", "jiegou/jiegou_12.png",
            "jiegou/jiegou_13.png", "jiegou/jiegou_14.png", "jiegou/jiegou_15.png",
            "jiegou/jiegou_16.png", "jiegou/jiegou_17.png", "jiegou/jiegou_18.png",
            "jiegou/jiegou_19.png", "jiegou/jiegou_20.png"
    };

    /**
     * Overlays over jiegou/jiegouD.png for the two D-pillar items (20 and 21) of new orders.
     */
    public static final String[] jiegouImgPathAdds = {
            "jiegou/jiegouD_1.png", "jiegou/jiegouD_2.png"
    };

    /**
     * Glass overlays for label 1 over glass/bg_glass.png. Items 2 and 4 take two images each, so
     * item i uses index i (i <= 2), i + 1 (i 3, 4) or i + 2 (i >= 5): 9 images for 7 items.
     */
    public static final String[] glassQImgPaths = {
            "glass/glass_q_1.png", "glass/glass_q_2.png", "glass/glass_q_3.png",
            "glass/glass_q_4.png", "glass/glass_q_5.png", "glass/glass_q_6.png",
            "glass/glass_q_7.png", "glass/glass_q_8.png", "glass/glass_q_9.png"
    };

    /**
     * Glass overlays for label 2, indexed like glassQImgPaths.
     */
    public static final String[] glassSImgPaths = {
            "glass/glass_s_1.png", "glass/glass_s_2.png", "glass/glass_s_3.png",
            "glass/glass_s_4.png", "glass/glass_s_5.png", "glass/glass_s_6.png",
            "glass/glass_s_7.png", "glass/glass_s_8.png", "glass/glass_s_9.png"
    };

    /**
     * Paintwork overlays for label 1 over paintwork/bg_paintwork.png. Items 0 and 9 take three
     * images each, so item i uses index i (i 0), i + 2 (i 1 to 9) or i + 4 (i >= 10): 23 images for
     * 19 items.
     */
    public static final String[] paintQImgPaths = {
            "paintwork/paint_q_1.png", "paintwork/paint_q_2.png", "paintwork/paint_q_3.png",
            "paintwork/paint_q_4.png", "paintwork/paint_q_5.png", "paintwork/paint_q_6.png",
            "paintwork/paint_q_7.png", "paintwork/paint_q_8.png", "paintwork/paint_q_9.png",
            "paintwork/paint_q_10.png", "paintwork/paint_q_11.png", "paintwork/paint_q_12.png",
            "paintwork/paint_q_13.png", "paintwork/paint_q_14.png", "paintwork/paint_q_15.png",
            "paintwork/paint_q_16.png", "paintwork/paint_q_17.png", "paintwork/paint_q_18.png",
            "paintwork/paint_q_19.png", "paintwork/paint_q_20.png", "paintwork/paint_q_21.png",
            "paintwork/paint_q_22.png", "paintwork/paint_q_23.png"
    };

    /**
     * Paintwork overlays for label 2, indexed like paintQImgPaths.
     */
    public static final String[] paintSImgPaths = {
            "paintwork/paint_s_1.png", "paintwork/paint_s_2.png", "paintwork/paint_s_3.png",
            "paintwork/paint_s_4.png", "paintwork/paint_s_5.png", "paintwork/paint_s_6.png",
            "paintwork/paint_s_7.png", "paintwork/paint_s_8.png", "paintwork/paint_s_9.png",
            "paintwork/paint_s_10.png", "paintwork/paint_s_11.png", "paintwork/paint_s_12.png",
            "paintwork/paint_s_13.png", "paintwork/paint_s_14.png", "paintwork/paint_s_15.png",
            "paintwork/paint_s_16.png", "paintwork/paint_s_17.png", "paintwork/paint_s_18.png",
            "paintwork/paint_s_19.png", "paintwork/paint_s_20.png", "paintwork/paint_s_21.png",
            "paintwork/paint_s_22.png", "paintwork/paint_s_23.png"
    };
}
