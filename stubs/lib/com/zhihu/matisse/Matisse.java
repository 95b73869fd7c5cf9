// Stand-in for Matisse (com.zhihu.matisse:matisse), which no registry serves. Instead of
// Matisse's own gallery it opens the system picker through MatisseActivity, which hands back the
// paths of the picked images. Only the members the app calls: from, choose, obtainPathResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.SelectedResult;
import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * The selection result comes back to this activity's onActivityResult.
     */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * @param mediaTypeExclusive kept for the call's shape: the system picker never mixes types
     *                           here, since only image types are asked for.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The paths of the images picked, in the order picked; empty when the intent holds none.
     */
    public static ArrayList<SelectedResult> obtainPathResult(Intent data) {
        ArrayList<SelectedResult> results = new ArrayList<>();
        List<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            for (String path : paths) {
                results.add(new SelectedResult(path));
            }
        }
        return results;
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
