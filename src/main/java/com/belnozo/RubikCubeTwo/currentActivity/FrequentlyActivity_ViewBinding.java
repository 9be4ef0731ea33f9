/*
 * Looks up the FrequentlyActivity views by id inside a root view, stores them in the activity's
 * fields, and sends taps on imageBack to the activity's onClick. The binding holds the target
 * until unbind, which clears those fields and removes the one listener it set.
 */
package com.belnozo.RubikCubeTwo.currentActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnozo.RubikCubeTwo.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FrequentlyActivity_ViewBinding implements Unbinder {
  private FrequentlyActivity target;

  private View imageBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public FrequentlyActivity_ViewBinding(FrequentlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrequentlyActivity_ViewBinding(final FrequentlyActivity target, View source) {
    this.target = target;

    target.webPrivacy = Utils.findRequiredViewAsType(source, R.id.web_common_view, "field 'webPrivacy'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener drops a second tap that arrives while a debounced tap is still
    // being handled, so quick repeat taps on imageBack do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_test_scale_effect, "field 'refreshLayout'", SmoothRefreshLayout.class);
    target.txtFrequently = Utils.findRequiredViewAsType(source, R.id.txtFrequently, "field 'txtFrequently'", TextView.class);
  }

  @Override
  public void unbind() {
    FrequentlyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPrivacy = null;
    target.imageBack = null;
    target.topBar = null;
    target.refreshLayout = null;
    target.txtFrequently = null;

    // imageBackView is kept only so its listener can be removed here.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
