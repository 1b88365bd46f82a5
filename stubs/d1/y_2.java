// Stand-in for Google Mobile Ads' app-info helper (named d1.y_2 by SupportTask): the app's package and version.
package d1;

import android.content.Context;
import android.os.Bundle;

public final class y_2 {
    private y_2() {
    }

    public static Bundle i(Context context, String packageName, String versionCode) {
        Bundle info = new Bundle();
        info.putString("app_package", packageName);
        info.putString("app_version_code", versionCode);
        info.putString("app_label", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        return info;
    }
}
