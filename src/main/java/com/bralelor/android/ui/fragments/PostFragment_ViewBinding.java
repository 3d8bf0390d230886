/*
 * Binds the post screen's WebView, favorite button, like image and like count text to the
 * fragment's fields. It attaches debouncing click listeners for the back, favorite, share and like
 * buttons and loads the fragment's four drawables. A missing or wrongly typed required view throws
 * while binding. unbind clears every field and listener and may run only once.
 */
package com.bralelor.android.ui.fragments;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralelor.android.R;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  private View btnFavoriteView;

  private View btnBackView;

  private View btnShareView;

  private View btnLikeView;

  @UiThread
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.post_fragment_webView, "field 'webView'", WebView.class);
    // The favorite button is both a bound field and a click target, so it is looked up once, kept
    // for its listener and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.post_fragment_btnFavorite, "field 'btnFavorite' and method 'clickBtnFavorite'");
    target.btnFavorite = Utils.castView(view, R.id.post_fragment_btnFavorite, "field 'btnFavorite'", ImageView.class);
    btnFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnFavorite();
      }
    });
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.post_fragment_imgLike, "field 'imgLike'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.post_fragment_txtLike, "field 'txtLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_fragment_btnBack, "method 'clickBtnBack'");
    btnBackView = view;
    // Debouncing drops rapid repeated taps, so one burst triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_fragment_btnShare, "method 'clickBtnShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_fragment_btnLike, "method 'clickBtnLike'");
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnLike();
      }
    });
    // Drawables are resolved with the layout's own context, so they follow the theme the views
    // were inflated with.
    Context context = source.getContext();
    target.iconFavorite = ContextCompat.getDrawable(context, R.drawable.icon_favori_secim_var);
    target.iconUnFavorite = ContextCompat.getDrawable(context, R.drawable.icon_favori_secim_yok);
    target.iconLike = ContextCompat.getDrawable(context, R.drawable.like_page);
    target.iconUnLike = ContextCompat.getDrawable(context, R.drawable.like_page);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnFavorite = null;
    target.imgLike = null;
    target.txtLike = null;

    // Removing each listener drops the anonymous handler's reference to the fragment, so the views
    // no longer keep it reachable.
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
  }
}
