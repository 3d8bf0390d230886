package com.bralelor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.navigation.Navigation;

import com.bralelor.android.ui.fragments.NavigationFragment;
import com.bralelor.android.ui.fragments.PdfReaderFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** J20: the PDF reader asks for storage, then downloads the PDF from the resource server. */
public class PdfReaderTest extends AppTestBase {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private ShadowActivity.PermissionsRequest openReader() {
        launch();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.pdfReaderFragment);
        idle();
        assertTrue(destination() instanceof PdfReaderFragment);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        return request;
    }

    @Test
    public void grantedStorageDownloadsThePdfAndHandsItToTheView() throws Exception {
        ShadowActivity.PermissionsRequest request = openReader();
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        File pdf = new File(Environment.getExternalStorageDirectory(), "bralelor/979cdbf0-91d2-11e9-845d-3de810878c98.pdf");
        // PDFView opens the file with its native renderer, which has no build for this host: its
        // attempt, reported as a load error, shows that the downloaded file reached it.
        waitFor("PDFView to open the file", () -> ShadowLog.getLogsForTag("PDFView").stream()
                .anyMatch(log -> log.throwable instanceof UnsatisfiedLinkError));
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files", pdf.getName()).toPath()), Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void refusedStorageGoesBack() {
        ShadowActivity.PermissionsRequest request = openReader();
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(destination() instanceof NavigationFragment);
    }
}
