/*
 * Creates and keeps, for one activity, every view of a check page: header rows (index -1) and the
 * child forms for indexes 0 to 14. Header rows go in a list that loadCache walks to restore saved
 * data. Child forms go in a map keyed by index, and that map receives lifecycle calls, activity
 * results and photo download progress from the activity. getItemView is the only place views are
 * registered, so a form receives forwarded events only after its header has been expanded once.
 * clear empties both registries and lets the next getInstance start over.
 */
package com.cn.teltero.ui.activity.check;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.ui.activity.check.itemview.BodyGlassBindView;
import com.cn.teltero.ui.activity.check.itemview.CarInfoBindView;
import com.cn.teltero.ui.activity.check.itemview.CatchFireCheckBindView;
import com.cn.teltero.ui.activity.check.itemview.ChassisBindView;
import com.cn.teltero.ui.activity.check.itemview.EngineTransBindView;
import com.cn.teltero.ui.activity.check.itemview.LightBindView;
import com.cn.teltero.ui.activity.check.itemview.MaintainBindView;
import com.cn.teltero.ui.activity.check.itemview.PaintworkBindView;
import com.cn.teltero.ui.activity.check.itemview.PanelBindView;
import com.cn.teltero.ui.activity.check.itemview.ProceduresInfoBindView;
import com.cn.teltero.ui.activity.check.itemview.ReinforcementBindView;
import com.cn.teltero.ui.activity.check.itemview.SafetyAirbagBindView;
import com.cn.teltero.ui.activity.check.itemview.SoakCheckBindView;
import com.cn.teltero.ui.activity.check.itemview.StructuralBindView;
import com.cn.teltero.ui.activity.check.itemview.SuppNoteBindView;
import com.cn.teltero.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckItemViewFactory {
    /**
     * The single shared instance, replaced whenever getInstance is called with a different
     * activity.
     */
    private static CheckItemViewFactory checkItemViewFactory;
    private Activity activity;
    /**
     * Despite the name this is a map from child index (0 to 14) to its form. Each index holds one
     * form, and a later put for the same index replaces it.
     */
    private Map<Integer, CreateCheckItemView> createCheckItemViewList;
    /**
     * Header rows in creation order. They are not in the map, so the lifecycle and result
     * forwarding below never reach them.
     */
    private List<CheckItemBindView> itemBindParentViewList;

    /**
     * The activity is used only when the instance is created. Later calls with the same activity
     * return the existing instance; another activity (a second check opened before the first was
     * destroyed) gets a fresh one.
     */
    public static CheckItemViewFactory getInstance(Activity activity) {
        if (checkItemViewFactory == null || checkItemViewFactory.activity != activity) {
            checkItemViewFactory = new CheckItemViewFactory(activity);
        }
        return checkItemViewFactory;
    }

    private CheckItemViewFactory(Activity activity) {
        this.activity = activity;
        itemBindParentViewList = new ArrayList<>();
        createCheckItemViewList = new HashMap<>();
    }

    /**
     * The lists are emptied in place, so code still holding the returned map or list sees them
     * empty.
     */
    public void clear() {
        createCheckItemViewList.clear();
        itemBindParentViewList.clear();
        activity = null;
        // Dropping the static reference makes the next getInstance build a fresh factory with the
        // new activity; a later check's factory is kept.
        if (checkItemViewFactory == this) checkItemViewFactory = null;
    }


    public View getItemView(int index, CheckBean checkBean, boolean isOnlySHow, UploadCheckBean uploadCheckBean) {
        CreateCheckItemView itemView = null;
        switch (index) {
            // A header row is returned without going through the map, and isOnlySHow is set on it
            // before createContentView, which reads it while choosing the tick box or arrow.
            case -1:
                CheckItemBindView itemBindView = new CheckItemBindView(activity, uploadCheckBean);
                itemBindView.isOnlySHow = isOnlySHow;
                itemBindParentViewList.add(itemBindView);
                return itemBindView.createContentView(activity, checkBean);
            case 0:
                itemView = new ProceduresInfoBindView();
                break;
            case 1:
                itemView = new CarInfoBindView();
                break;
            case 2:
                itemView = new PanelBindView();
                break;
            case 3:
                // Only the forms for indexes 3 to 6 are given the upload data when they are built.
                itemView = new ReinforcementBindView(uploadCheckBean);
                break;
            case 4:
                itemView = new StructuralBindView(uploadCheckBean);
                break;
            case 5:
                itemView = new SoakCheckBindView(uploadCheckBean);
                break;
            case 6:
                itemView = new CatchFireCheckBindView(uploadCheckBean);
                break;
            case 7:
                itemView = new SafetyAirbagBindView();
                break;
            case 8:
                itemView = new SuppNoteBindView();
                break;
            case 9:
                itemView = new PaintworkBindView();
                break;
            case 10:
                itemView = new EngineTransBindView();
                break;
            case 11:
                itemView = new ChassisBindView();
                break;
            case 12:
                itemView = new BodyGlassBindView();
                break;
            case 13:
                itemView = new LightBindView();
                break;
            case 14:
                itemView = new MaintainBindView();
                break;
            // Indexes outside -1 to 14 throw, so a category id from the data must fit this range
            // before its header is expanded.
            default:
                throw new IllegalStateException("Unexpected value: " + index);
        }
        // Read-only mode is set before the view is built, and the form is registered before it is
        // returned, so a caller can look it up by index straight afterwards.
        itemView.setOnlySHow(isOnlySHow);
        createCheckItemViewList.put(index, itemView);
        return itemView.createContentView(activity, checkBean);
    }

    public Map<Integer, CreateCheckItemView> getCreateCheckItemViewList() {
        return createCheckItemViewList;
    }

    public List<CheckItemBindView> getItemBindParentViewList() {
        return itemBindParentViewList;
    }

    /**
     * Restores saved data into each header row in list order, passing each the child data stored
     * under its own category id. The rows must already have been built through getItemView(-1,
     * ...).
     */
    public void loadCache(UploadCheckBean uploadCheckBean) {
        LogUtils.saveNormalLog("CheckItemViewFactory--加载缓存数据：" + itemBindParentViewList);
        if (itemBindParentViewList != null) {
            for (int i = 0; i < itemBindParentViewList.size(); i++) {
                CreateCheckItemView createCheckItemView = itemBindParentViewList.get(i);
                // The header's loadCacheData may tick the row, which can in turn expand it and
                // build its child form.
                createCheckItemView.loadCacheData(uploadCheckBean.getChildBean(createCheckItemView.currentCheckBean.getId()));
            }
        }
    }

    /**
     * 保证子View的Activity生命周期与Activity保持一致
     */
    public void onPause() {
        // The map is walked by key, so children receive the call in map order, not in index order.
        if (createCheckItemViewList != null) {
            for (Integer integer : createCheckItemViewList.keySet()) {
                CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                if (createCheckItemView != null) createCheckItemView.onPause();
            }
        }
    }

    public void onResume() {
        if (createCheckItemViewList != null) {
            for (Integer integer : createCheckItemViewList.keySet()) {
                CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                if (createCheckItemView != null) createCheckItemView.onResume();
            }
        }
    }

    public void onStart() {
        if (createCheckItemViewList != null) {
            for (Integer integer : createCheckItemViewList.keySet()) {
                CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                if (createCheckItemView != null) createCheckItemView.onStart();
            }
        }
    }

    public void onStop() {
        if (createCheckItemViewList != null) {
            for (Integer integer : createCheckItemViewList.keySet()) {
                CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                if (createCheckItemView != null) createCheckItemView.onStop();
            }
        }
    }

    /**
     * Each registered child gets onPause here; there is no separate back handler on the child
     * forms.
     */
    public void onBackPressed() {
        if (createCheckItemViewList != null) {
            for (Integer integer : createCheckItemViewList.keySet()) {
                CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                if (createCheckItemView != null) createCheckItemView.onPause();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (createCheckItemViewList != null) {
            switch (requestCode) {
                // request codes 10220 + child item index go to that child only
                case 10220:
                case 10221:
                case 10222:
                case 10223:
                case 10224:
                case 10225:
                case 10226:
                case 10227:
                case 10228:
                case 10229:
                case 10230:
                case 10231:
                case 10232:
                case 10233:
                case 10234:
                    // For example, code 10225 gives 10225 - 10220 = 5, so only the form built for
                    // index 5 receives it. If that form was never built, the result is dropped.
                    int childIndex = requestCode - 10220;
                    if (createCheckItemViewList.containsKey(childIndex)) {
                        CreateCheckItemView createCheckItemView = createCheckItemViewList.get(childIndex);
                        if (createCheckItemView != null) {
                            createCheckItemView.onActivityResult(activity, requestCode, resultCode, data);
                        }
                    }
                    break;
                default:
                    // Any other request code goes to every registered form, and each form decides
                    // whether it is for it.
                    for (Integer integer : createCheckItemViewList.keySet()) {
                        CreateCheckItemView createCheckItemView = createCheckItemViewList.get(integer);
                        if (createCheckItemView != null) {
                            createCheckItemView.onActivityResult(activity, requestCode, resultCode, data);
                        }
                    }
                    break;
            }
        }
    }

    public void onSatrtDownloadBean(SelectPhotoBean itemResultBean) {
        // The photo bean names the form it belongs to, so progress goes only to that one. If no
        // form is registered at that index, the update is ignored.
        int indexCheckChild = itemResultBean.getIndexCheckChild();
        if (createCheckItemViewList != null && createCheckItemViewList.containsKey(indexCheckChild)) {
            CreateCheckItemView createCheckItemView = createCheckItemViewList.get(indexCheckChild);
            if (createCheckItemView != null) {
                createCheckItemView.onSatrtDownloadBean(itemResultBean);
            }
        }
    }

    public void onCurrentDownloadBean(SelectPhotoBean itemResultBean) {
        // Routed the same way as onSatrtDownloadBean, by the bean's indexCheckChild.
        int indexCheckChild = itemResultBean.getIndexCheckChild();
        if (createCheckItemViewList != null && createCheckItemViewList.containsKey(indexCheckChild)) {
            CreateCheckItemView createCheckItemView = createCheckItemViewList.get(indexCheckChild);
            if (createCheckItemView != null) {
                createCheckItemView.onCurrentDownloadBean(itemResultBean);
            }
        }
    }
}
