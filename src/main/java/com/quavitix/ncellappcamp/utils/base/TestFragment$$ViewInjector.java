package com.quavitix.ncellappcamp.utils.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

/**
 * Binds testText as a required view.
 */
public class TestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestFragment target, Object source) {
    View view;
    // Throws if R.id.test_text is missing from the layout, naming field 'testText' in the message.
    view = finder.findRequiredView(source, R.id.test_text, "field 'testText'");
    target.testText = (TextView) view;
  }

  public static void reset(TestFragment target) {
    target.testText = null;
  }
}
