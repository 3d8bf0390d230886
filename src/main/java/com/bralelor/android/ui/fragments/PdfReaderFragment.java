/*
 * Shows one PDF that it first downloads. On init it sets the toolbar and checks for external
 * storage read and write permissions. If they are held it starts the download at once; otherwise
 * it requests them and waits for the permission callback. The download listener toggles a lazily
 * created loading dialog and hands the finished file to the PDF view, while a failed permission
 * request or the back button leaves the screen. The callback is registered with the
 * PermissionManager singleton in init and removed in onDestroy, and it fires only because
 * onRequestPermissionsResult forwards the system result.
 */
package com.bralelor.android.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.PermissionManager;
import com.bralelor.android.services.DownloadFileService;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.PostViewModel;

import java.io.File;

public class PdfReaderFragment extends BaseFragment {
    //#region View Injection
    @BindView(R.id.pdf_reader_fragment_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.pdf_reader_fragment_pdfView)
    protected PDFView pdfView;
    //#endregion

    private DownloadFileService.IDownloadFileServiceListener downloadFileServiceListener = new DownloadFileService.IDownloadFileServiceListener() {
        @Override
        public void onLoading(boolean isLoading) {
            // Download events can arrive after the fragment is detached or hidden, so UI work is
            // skipped then; the dialog is built on the first event that gets through.
            if (isAdded() && isVisible() && getActivity() != null) {
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog(getActivity());

                if (isLoading) {
                    // Guards against calling show again when several loading=true events arrive in
                    // a row.
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }
        }

        @Override
        public void onSuccess(File file) {
            if (isAdded() && isVisible() && getActivity() != null) {
                // If the fragment is no longer added or visible when the download ends, the file
                // is not displayed.
                pdfView.fromFile(file).load();
            }
        }
    };
    /**
     * Decides what happens after the permission request: download on success, leave the screen on
     * failure.
     */
    private PermissionManager.PermissionRequestCallback permissionRequestCallback = new PermissionManager.PermissionRequestCallback() {
        @Override
        public void onPermissionRequestSuccess(String[] successList) {
            if (isAdded() && getActivity() != null) {
                downloadFile();
            }
        }

        @Override
        public void onPermissionRequestFail(String message, String[] failList) {
            if (isAdded() && getActivity() != null) {
                // A refused request closes the screen through back navigation, so the download is
                // never started in that case.
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Created on the first loading event; dismissed and cleared in onDestroy.
     */
    private LoadingDialog loadingDialog = null;
    private PostViewModel postViewModel = null;

    //#region Click Event
    @OnClick(R.id.pdf_reader_fragment_btnBack)
    public void clickBtnBack() {
        if (isAdded() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
    //#endregion

    //#region Lifecycle Methods
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_reader_fragment;
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (isAdded() && getActivity() != null) {
            if (getActivity() instanceof AppCompatActivity) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            }

            postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
            // Registered before the check below so that the result of any request made there
            // reaches this fragment.
            PermissionManager.getInstance().addPermissionRequestCallback(permissionRequestCallback);

            // Both permissions held means fall through to downloadFile; otherwise the request is
            // sent and the download is left to onPermissionRequestSuccess.
            if (!PermissionManager.getInstance().checkPermissionRequests(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            })) {
                PermissionManager.getInstance().sendPermissionRequests(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                });

                return;
            }

            downloadFile();
        }
    }

    private void downloadFile() {
        // Each call builds a new service with the shared listener, so each call starts a separate
        // download.
        DownloadFileService service = new DownloadFileService(downloadFileServiceListener);
        // The address is the resourceUrl string resource with a fixed file name appended.
        service.execute(getResources().getString(R.string.resourceUrl) + "979cdbf0-91d2-11e9-845d-3de810878c98.pdf");
    }
//#endregion

    //#region Permission Callback Methods
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the singleton never learns the result, and the callback above
        // never runs.
        PermissionManager.getInstance().handlerPermissionRequest(requestCode, permissions, grantResults);
    }
    //#endregion

    //#region Activity Lifecycle Methods
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the callback so the singleton no longer calls into this destroyed fragment.
        PermissionManager.getInstance().removePermissionRequestCallback();

        // Closes a dialog that may still be showing so it does not outlive the fragment.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = null;
    }
    //#endregion
}
