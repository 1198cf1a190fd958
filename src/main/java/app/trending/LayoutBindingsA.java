/*
 * Holds seven objects in generic slots, filled by one of three constructors. Two constructors
 * store the views of a layout: one is rooted in a ConstraintLayout with bottom navigation, the
 * other in a Toolbar with buttons, an edit field and an animation. The third constructor builds a
 * small chain of providers from a TaggedHolder, and each provider is built from slots assigned
 * before it. Every slot is an Object, so readers must know which constructor was used before
 * casting.
 */
package app.trending;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import app.indicator.ContextProvider;
import app.indicator.ManagerProvider;
import indicator.RepositoryProvider;
import app.indicator.ServiceProvider;
import indicator.SettingsProvider;
import app.indicator.StorageProvider;
import app.indicator.TaggedHolder;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LayoutBindingsA {
  public final Object root;

  public final Object toolbar;

  public final Object content;

  public final Object footer;

  public final Object header;

  public final Object body;

  public final Object actions;

  /**
   * The parameter names do not describe what each argument holds. Each view is stored in listed
   * order, from root through actions.
   */
  public LayoutBindingsA(
      ConstraintLayout rootView,

      BottomNavigationView channelSection,

      ImageView emojiHintSuggestionsAnchor,

      ImageView mainContentLayout,

      ConstraintLayout messageEditText,

      TextView previewButtonTextView,

      TextView replyIndicatorProgressBar) {
    this.root = rootView;
    this.toolbar = channelSection;
    this.content = emojiHintSuggestionsAnchor;
    this.footer = mainContentLayout;
    this.header = messageEditText;
    this.body = previewButtonTextView;
    this.actions = replyIndicatorProgressBar;
  }

  /**
   * Here root points at this instance, not at a view. header holds the ContextProvider without
   * DoubleCheck wrapping, and every later provider reads it.
   */
  public LayoutBindingsA(TaggedHolder component) {
    this.root = this;
    this.header = new ContextProvider(component);
    // Each provider is wrapped so that its value is created only once.
    Provider storageProvider = new StorageProvider((Provider) header, 0);
    // The instanceof test skips wrapping a provider that is already a DoubleCheck.
    this.toolbar = !(storageProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(storageProvider) : storageProvider;
    Provider managerProvider = new ManagerProvider((Provider) header, (Provider) toolbar, 0);
    this.content = !(managerProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(managerProvider) : managerProvider;
    Provider settingsProvider = new SettingsProvider((Provider) header, 0);
    this.footer = !(settingsProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(settingsProvider) : settingsProvider;
    // The repository is built from the manager, settings and context slots. Java rejects reading a
    // final slot before it is assigned, so these steps must keep this order.
    Provider repositoryProvider =
        new RepositoryProvider((Provider) content, (Provider) footer, (Provider) header, 0);
    this.body = !(repositoryProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(repositoryProvider) : repositoryProvider;
    // actions wraps the service built on body, the last link in the chain.
    Provider serviceProvider = new ServiceProvider((Provider) body, 0);
    this.actions = !(serviceProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(serviceProvider) : serviceProvider;
  }

  /**
   * The Toolbar root and toolbarView arrive as separate parameters. The first image button goes to
   * header and the material button to toolbar.
   */
  public LayoutBindingsA(
      Toolbar rootView,

      ImageButton firstButton,

      MaterialButton actionButton,

      ImageButton secondButton,

      EditText editText,

      LottieAnimationView animationView,

      Toolbar toolbarView) {
    this.root = rootView;
    this.header = firstButton;
    this.toolbar = actionButton;
    this.content = secondButton;
    this.footer = editText;
    this.body = animationView;
    this.actions = toolbarView;
  }

}
