/*
 * Opens the PDF reader screen directly through the navigation controller, answers its storage
 * permission request and checks what follows. A grant must download the file from the resource
 * server into bralelor/ under external storage and hand it to PDFView. A refusal must go back to
 * the navigation screen. The third test binds its own socket on the resource address, sends half
 * the body and closes, then checks that a later visit fetches the whole file again instead of
 * using the partial one.
 */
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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The PDF reader asks for storage, then downloads the PDF from the resource server. */
public class PdfReaderTest extends AppTestBase {

    /**
     * The requested permissions are compared as an array, so this order matters, and grantStorage
     * gives its results in the same order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String PDF = "979cdbf0-91d2-11e9-845d-3de810878c98.pdf";

    /**
     * Every test starts here. It asserts that the screen asks for exactly these two permissions as
     * soon as it opens, and returns the request so that its code can be echoed back in the result.
     */
    private ShadowActivity.PermissionsRequest openReader() {
        launch();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.pdfReaderFragment);
        idle();
        assertTrue(destination() instanceof PdfReaderFragment);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        return request;
    }

    private void grantStorage(ShadowActivity.PermissionsRequest request) {
        // Granting on the application first means that any later permission check made by the
        // screen agrees with the result delivered next.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /**
     * PDFView opens the file with its native renderer, which has no build for this host: its
     * attempt, reported as a load error, shows that the downloaded file reached it. Returns that
     * file's bytes.
     */
    private byte[] pdfHandedToTheView() throws Exception {
        waitFor("PDFView to open the file", () -> ShadowLog.getLogsForTag("PDFView").stream()
                .anyMatch(log -> log.throwable instanceof UnsatisfiedLinkError));
        // This is where the screen stores the download; its bytes are returned so the caller can
        // compare them with the server's file.
        return Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "bralelor/" + PDF).toPath());
    }

    @Test
    public void grantedStorageDownloadsThePdfAndHandsItToTheView() throws Exception {
        grantStorage(openReader());
        // Byte-for-byte equality with the server's own file proves the download is whole.
        assertArrayEquals(Files.readAllBytes(new File(FILES, PDF).toPath()), pdfHandedToTheView());
    }

    @Test
    public void refusedStorageGoesBack() {
        ShadowActivity.PermissionsRequest request = openReader();
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(destination() instanceof NavigationFragment);
    }

    @Test
    public void aDownloadCutOffMidwayIsFetchedAgainNextTime() throws Exception {
        // The server's original file is the expected content for both the cut-off attempt and the
        // retry.
        byte[] whole = Files.readAllBytes(new File(FILES, PDF).toPath());
        // The resource server's connection drops after half of the PDF.
        server.stop();
        try (ServerSocket cutOff = new ServerSocket()) {
            // Reuse lets the socket bind the resource server's host and port just after that
            // server has released them.
            cutOff.setReuseAddress(true);
            URL resources = new URL(app.getString(R.string.resourceUrl));
            cutOff.bind(new InetSocketAddress(resources.getHost(), resources.getPort()));
            new Thread(() -> {
                while (true) {
                    try (Socket socket = cutOff.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                        // Skips the request headers up to the blank line that ends them, so the
                        // reply is sent only once the whole request has been read.
                        while (!request.readLine().isEmpty()) { }
                        OutputStream response = socket.getOutputStream();
                        // The chunk header announces the full length in hex (a 1000-byte file
                        // gives "3e8"), but only half the bytes follow before the socket closes,
                        // so the client sees a truncated body.
                        response.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                                + Integer.toHexString(whole.length) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                        response.write(whole, 0, whole.length / 2);
                    } catch (Exception closed) {
                        // accept throws once the try-with-resources closes cutOff, which ends this
                        // thread.
                        return;
                    }
                }
            }).start();
            grantStorage(openReader());
            // The progress dialog closing is the sign that the failed download has been handled.
            waitFor("the download to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // Opened again once the server is back, the reader fetches the whole PDF.
        serve(SEED);
        // Leaving the screen and navigating back opens a new reader, which finds the partial file
        // and must download it again.
        click(find(R.id.pdf_reader_fragment_btnBack));
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.pdfReaderFragment);
        assertArrayEquals(whole, pdfHandedToTheView());
    }
}
