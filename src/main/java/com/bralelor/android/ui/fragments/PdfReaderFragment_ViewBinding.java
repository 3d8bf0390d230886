/*
 * Connects the PDF screen's toolbar and PDF view to the fragment's fields and routes back button
 * clicks to clickBtnBack. A missing or wrongly typed view id throws while binding. unbind reverses
 * all of this and may run only once.
 */
package com.bralelor.android.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.bralelor.android.R;

public class PdfReaderFragment_ViewBinding implements Unbinder {
  private PdfReaderFragment target;

  private View btnBackView;

  @UiThread
  public PdfReaderFragment_ViewBinding(final PdfReaderFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pdf_reader_fragment_toolbar, "field 'toolbar'", Toolbar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_reader_fragment_pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.pdf_reader_fragment_btnBack, "method 'clickBtnBack'");
    btnBackView = view;
    // The debouncing listener ignores rapid repeated clicks, so one burst triggers a single back
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfReaderFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pdfView = null;

    // Clearing the listener drops the reference to target held by the anonymous click handler.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
