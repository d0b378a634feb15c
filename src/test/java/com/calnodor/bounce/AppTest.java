/*
 * Runs Robolectric checks at SDK 34 against the packaged app. They confirm that the app both
 * declares and requests its signature-level C2D_MESSAGE permission, and that each generated
 * drawable and raw id maps back to its own resource. assertPacked is the shared helper for the
 * resource tests.
 */
package com.calnodor.bounce;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * For each public field of an R inner class, such as R.drawable, the resource type must equal
     * the class's simple name ("drawable") and the entry name must equal the field name.
     * getInt(null) works because these fields are static.
     */
    private void assertPacked(Class<?> ids) throws Exception {
        for (Field f : ids.getFields()) {
            assertEquals(ids.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
            assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
        }
    }

    @Test
    public void permissionIsDeclaredAndRequested() throws Exception {
        PackageManager pm = app.getPackageManager();
        PermissionInfo p = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(app.getPackageName(), p.packageName);
        // getProtection strips the protection flags, so only the base level is compared.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, p.getProtection());
        String[] requested = pm.getPackageInfo(p.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(p.name));
    }

    @Test
    public void drawablesResolve() throws Exception {
        assertPacked(R.drawable.class);
        assertNotNull(res.getDrawable(R.drawable.banner, null));
        assertEquals(R.drawable.icon, app.getApplicationInfo().icon);
    }

    @Test
    public void rawFilesOpen() throws Exception {
        assertPacked(R.raw.class);
        // Only the first line is read, and it must contain the lowercase spelling "licence".
        assertTrue(new Scanner(res.openRawResource(R.raw.corona_3rd_party_licenses)).nextLine().contains("licence"));
    }
}
