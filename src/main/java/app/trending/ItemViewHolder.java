/*
 * Holds one of several unrelated groups of objects in five shared Object slots, and the int kind
 * records which constructor filled them. Kinds 0, 1, 2, 3 and 5 keep a ConstraintLayout root in
 * context and child views in the other slots, kind 4 keeps a RelativeLayout root, and kind 6 keeps
 * a Box and four sides. Kind 7 keeps an application context, a title string and an empty TreeMap.
 * Kind 8 keeps resolver components, a type-parameter resolver and a lazy qualifier source, and
 * builds a TypeResolver over itself. The accessors do not check kind, so calling one on the wrong
 * kind fails its cast.
 */
package app.trending;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import geometry.Box;
import geometry.BoxSide;

import java.util.TreeMap;

import kotlin.Lazy;

import locks.FlowFactory;

import qualifiers.DefaultQualifiers;

import resolve.ResolverComponents;
import resolve.TypeParameterResolver;

import settings.Settings;

import types.TypeResolver;

public class ItemViewHolder {

  /**
   * Set once by each constructor, 0 to 8. The accessors cast slots on the assumption that the
   * caller knows the kind.
   */
  public final int kind;

  public final Object context;
  public final Object title;
  public final Object items;
  public Object iconView;
  public Object resolver;

  /**
   * Kind 7 keeps the application context, so an Activity passed in is not the object retained.
   * iconView and resolver stay null.
   */
  public ItemViewHolder(Context context, String title) {
    this.kind = 7;
    this.context = context.getApplicationContext();
    this.title = title;
    this.items = new TreeMap<>();
  }

  /**
   * Kind 8 puts the same Lazy in both items and iconView, and getIconView reads it through
   * iconView. The TypeResolver receives this holder before resolver is assigned, so during its
   * construction it sees the other slots filled and resolver still null.
   */
  public ItemViewHolder(ResolverComponents components, TypeParameterResolver typeParameterResolver,
      Lazy delegateForDefaultTypeQualifiers) {
    this.kind = 8;
    this.context = components;
    this.title = typeParameterResolver;
    this.items = delegateForDefaultTypeQualifiers;
    this.iconView = delegateForDefaultTypeQualifiers;
    this.resolver = new TypeResolver(this, typeParameterResolver);
  }

  /**
   * Valid only for kind 8, where context is a ResolverComponents. It returns that object's
   * flowFactory field.
   */
  public FlowFactory getTypeResolver() {
    return ((ResolverComponents) context).flowFactory;
  }

  public Settings getSettings() {
    return ((ResolverComponents) context).settings;
  }

  /**
   * Forces the Lazy stored by the kind 8 constructor. Under Kotlin Lazy semantics the first call
   * computes the qualifiers and later calls return the cached value.
   */
  public DefaultQualifiers getIconView() {
    return (DefaultQualifiers) ((Lazy) iconView).getValue();
  }

  /**
   * Every branch casts the same slot, so the result does not depend on kind. For kind 4, whose
   * context is a RelativeLayout, and for kind 7, whose context is a Context, the cast throws
   * ClassCastException.
   */
  public ConstraintLayout getRootLayout() {
    switch (this.kind) {

      case 0:
        return ((ConstraintLayout) this.context);

      case 1:
        return ((ConstraintLayout) this.context);

      case 2:
        return ((ConstraintLayout) this.context);

      default:
        return ((ConstraintLayout) this.context);
    }
  }

  /**
   * Kind 6 keeps the four sides in constructor order across title, items, iconView and resolver.
   */
  public ItemViewHolder(Box box, BoxSide firstSide, BoxSide secondSide, BoxSide thirdSide, BoxSide fourthSide) {
    this.kind = 6;
    this.context = box;
    this.title = firstSide;
    this.items = secondSide;
    this.iconView = thirdSide;
    this.resolver = fourthSide;
  }

  /**
   * In kind 4 the slot order differs from the parameter order: the two inner layouts go to
   * iconView and resolver, and the text view goes to items.
   */
  public ItemViewHolder(RelativeLayout rootView, ImageView imageView, RelativeLayout firstLayout,
      RelativeLayout secondLayout, TextView textView) {
    this.kind = 4;
    this.context = rootView;
    this.title = imageView;
    this.iconView = firstLayout;
    this.resolver = secondLayout;
    this.items = textView;
  }

  public ItemViewHolder(ConstraintLayout rootView, ProgressBar progressBar, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.kind = 0;
    this.context = rootView;
    this.title = progressBar;
    this.items = firstText;
    this.iconView = secondText;
    this.resolver = thirdText;
  }

  public ItemViewHolder(ConstraintLayout rootView, TextView firstText, ImageView imageView,
      TextView secondText, TextView thirdText) {
    this.kind = 1;
    this.context = rootView;
    this.items = firstText;
    this.title = imageView;
    this.iconView = secondText;
    this.resolver = thirdText;
  }

  public ItemViewHolder(ConstraintLayout rootView, TextView firstText, Guideline startGuideline,
      Guideline endGuideline, TextView secondText) {
    this.kind = 5;
    this.context = rootView;
    this.items = firstText;
    this.title = startGuideline;
    this.resolver = endGuideline;
    this.iconView = secondText;
  }

  /**
   * In kind 3 the CheckBox sits in title and the ImageView in resolver, unlike kinds 0 and 1.
   */
  public ItemViewHolder(ConstraintLayout rootView, CheckBox checkBox, ImageView imageView,
      TextView firstText, TextView secondText) {
    this.kind = 3;
    this.context = rootView;
    this.title = checkBox;
    this.resolver = imageView;
    this.items = firstText;
    this.iconView = secondText;
  }

  /**
   * In kind 2 the Toolbar goes to resolver and the version text to items, and the accessors below
   * read those two slots.
   */
  public ItemViewHolder(ConstraintLayout rootView, Guideline guideline, ImageFilterView imageFilterView,
      TextView textView, Toolbar toolbar) {
    this.kind = 2;
    this.context = rootView;
    this.title = guideline;
    this.iconView = imageFilterView;
    this.items = textView;
    this.resolver = toolbar;
  }


  // The views of fragment_about (kind 2) under their layout names.
  public ConstraintLayout getRoot() { return getRootLayout(); }
  /**
   * Kinds 0 to 5 hold a TextView in items. Kind 7 keeps a TreeMap there and kind 8 a Lazy, so for
   * those kinds the cast fails.
   */
  public TextView getTextVersion() { return (TextView) items; }
  /**
   * Among the view kinds, only kind 2 stores a Toolbar in resolver. Kind 7 leaves resolver null,
   * so for kind 7 this returns null.
   */
  public Toolbar getToolbar() { return (Toolbar) resolver; }
}
