/*
 * Stores makeup parameter values by name and pushes them onto one makeup object through per-name
 * setters, holding them back until the render kit signals that it is ready. applyParameters is the
 * entry point: ExtraParams replaces the whole stored set, while MakeupParams and MakeupSubParams
 * merge into it. When those two are flagged as clear, they instead run named clear actions that
 * reset a group of makeup fields and drop that group's keys. Values that arrive before readiness
 * are only stored, and the kit callback registered by the constructor replays the stored map
 * later. The update, clear and replay loops touch the shared paramValues map inside synchronized
 * blocks on lock, and every color value passes through ColorConverter before it reaches the
 * makeup.
 */
package face.makeup;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import app.params.BaseParams;
import app.params.ExtraParams;
import app.params.MakeupParams;
import app.params.MakeupSubParams;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps makeup parameter values and applies them to the render kit's makeup once the kit is ready.
 */
public final class FaceMakeupController {
   /**
    * Kit supplied by the caller; registerWithKit hands it the ready callback and the makeup
    * object.
    */
   public final sa.c_2 renderKit;
   /**
    * Target of every setter and clear action; it is created once in the constructor around the
    * face makeup bundle path and is not reassigned in this class.
    */
   public Ba.a_2 makeup;
   /**
    * Last value stored for each parameter name, in first-insertion order. clearParameters resets
    * these values and the ready callback replays them. Names with no entry in settingSetters are
    * stored as well, but applying them has no effect.
    */
   public final Map paramValues;
   /**
    * Maps bundle id to a value built by TuplesKt.to from a MakeupParams and either null or the
    * MakeupSubParams attached to it.
    */
   public final Map pendingBundles;
   /**
    * Monitor held by the loops in applyParameters, clearParameters and the ready callback while
    * they read or change paramValues.
    */
   public final Object lock;
   /**
    * Set to true only by the kit callback; no code in this class sets it back to false.
    */
   public boolean rendererReady;
   /**
    * Set to true by applyParameters whenever it runs before readiness, and consumed by the ready
    * callback to trigger one replay.
    */
   public boolean pendingSync;
   /**
    * Assigned in the constructor before registerWithKit runs, so the kit receives a non-null
    * callback.
    */
   public final Runnable renderKitCallback;
   /**
    * One shared instance used by every color setter.
    */
   public static final FaceMakeupController.ColorConverter colorConverter;
   /**
    * Color with all four components zero; it is passed wherever a color value is null and by every
    * clear action.
    */
   public static final qa.c_2 emptyColor;
   /**
    * Maps a parameter name to its setter; applySetting looks names up here and skips any name that
    * is not listed.
    */
   public static final Map settingSetters;
   /**
    * Maps a clear parameter name to its action; applyClearAction looks names up here for the
    * entries of clear-flagged params.
    */
   public static final Map clearActions;

   /**
    * Field order matters here: makeup and renderKitCallback must exist before registerWithKit,
    * which passes both to the kit.
    */
   public FaceMakeupController(sa.c_2 fuRenderKit) {
      this.renderKit = fuRenderKit;
      this.makeup = new Ba.a_2(new qa.a_2("graphics/face_makeup.bundle", null, 2, null));
      this.paramValues = new LinkedHashMap<>();
      this.pendingBundles = new LinkedHashMap<>();
      this.lock = new Object();
      this.renderKitCallback = () -> {
         onKitReady$lambda$0(FaceMakeupController.this);
      };
      this.registerWithKit();
   }

   /**
    * Returns the live map rather than a copy, so callers see later changes, and they read it
    * without taking lock.
    */
   public final Map getParamValues() {
      return this.paramValues;
   }

   /**
    * Does nothing unless renderKit.j() returns null; in that case it passes the ready callback to
    * c() and then the makeup object to r().
    */
   public final void registerWithKit() {
      if (this.renderKit.j() == null) {
         this.renderKit.c(this.renderKitCallback);
         this.renderKit.r(this.makeup);
      }
   }

   /**
    * Looks up the setter for paramName and calls it on makeup, ignoring unknown names. A null
    * value makes each setter fall back to its default: 0, false, the empty color or a null
    * texture. No lock is taken here; every caller in this class invokes it from inside its own
    * synchronized block.
    */
   public final void applySetting(String paramName, Object value) {
      FaceMakeupController.SettingSetter setter = (FaceMakeupController.SettingSetter)settingSetters.get(paramName);
      if (setter != null) {
         setter.apply(this.makeup, value);
      }

   }

   // When bit 2 of the mask is set, the setting is applied with a null value.
   public static void applySetting$default(FaceMakeupController controller, String paramName, Object value, int mask, Object unused) {
      if ((mask & 2) != 0) {
         value = null;
      }

      controller.applySetting(paramName, value);
   }

   /**
    * Runs the clear action named paramName, passing a callback that removes the keys the action
    * reports from paramValues; names with no action are ignored. The action changes makeup
    * immediately, whether or not the kit is ready yet.
    */
   public final void applyClearAction(String paramName) {
      FaceMakeupController.ClearAction action = (FaceMakeupController.ClearAction)clearActions.get(paramName);
      if (action != null) {
         action.run(this.makeup, clearedKeys -> clearActions$lambda$99$lambda$8(this, (List)clearedKeys));
      }

   }

   /**
    * Routes by concrete type. ExtraParams replaces the stored set. MakeupParams and
    * MakeupSubParams merge or clear keys and then record bundle links in pendingBundles. Any other
    * BaseParams subtype throws NoWhenBranchMatchedException.
    */
   public final void applyParameters(BaseParams parameters) {
      // Readiness is captured once for the whole call. When the kit is not ready, pendingSync asks
      // the ready callback to replay the stored map; when it is ready, pendingSync is reset to
      // false.
      boolean wasReady = this.rendererReady;
      this.pendingSync = !wasReady;
      if (parameters instanceof ExtraParams) {
         // Resets every stored key on makeup to its default and empties paramValues first, so keys
         // missing from the new params do not survive.
         this.clearParameters();
         // Read again after clearParameters; it matches wasReady unless the ready callback ran in
         // between.
         boolean usePendingSync = this.rendererReady;
         Object object = this.lock;
         synchronized(object) {
            Iterator entries = parameters.getParams().entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               String key = (String)entry.getKey();
               Object value = entry.getValue();
               Object current = this.paramValues.get(key);
               // With paramValues just emptied, current is null in a single-threaded call. A null
               // value is therefore skipped and not stored, and any non-null value is stored.
               if (!Intrinsics.areEqual(current, value)) {
                  this.paramValues.put(key, value);
                  // Before readiness the value is only stored; the ready callback applies it
                  // later.
                  if (usePendingSync) {
                     applySetting(key, value);
                  }
               }
            }

            Unit unit = Unit.INSTANCE;
         }
      } else if (!(parameters instanceof MakeupParams) && !(parameters instanceof MakeupSubParams)) {
         // Reached by any BaseParams that is not ExtraParams, MakeupParams or MakeupSubParams.
         throw new NoWhenBranchMatchedException();
      } else {
         Object monitor = this.lock;
         synchronized(monitor) {
            Iterator entries = parameters.getParams().entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               String key = (String)entry.getKey();
               Object value = entry.getValue();
               // isClear is read from the params object, not from the entry, so a single call
               // either clears every key it carries or sets every key.
               if (parameters.isClear()) {
                  // The clear name itself, such as clear_blusher, is dropped. Its action then
                  // resets the makeup fields and removes the grouped keys, so a later replay
                  // cannot restore them.
                  this.paramValues.remove(key);
                  applyClearAction(key);
               } else {
                  // Stored in either case, but applied now only if the kit was ready when this
                  // call began.
                  this.paramValues.put(key, value);
                  if (wasReady) {
                     applySetting(key, value);
                  }
               }
            }

            Unit unit = Unit.INSTANCE;
         }

         if (parameters instanceof MakeupParams) {
            // Each MakeupParams starts a fresh bundle entry with no sub params, replacing any
            // earlier entry that has the same id.
            this.pendingBundles.put(((MakeupParams)parameters).getId(), TuplesKt.to(parameters, null));
         } else {
            if (!(parameters instanceof MakeupSubParams)) {
               return;
            }

            // A sub param is attached to the bundle whose id equals targetId. Failing that, it
            // goes to the first bundle in insertion order whose MakeupParams linkedId equals
            // targetId. If neither matches, it is not recorded.
            Pair existing = (Pair)this.pendingBundles.get(((MakeupSubParams)parameters).getTargetId());
            if (existing != null) {
               // Keeps the bundle's MakeupParams and replaces any sub param attached to that
               // bundle earlier.
               this.pendingBundles.put(((MakeupSubParams)parameters).getTargetId(), TuplesKt.to(existing.getFirst(), parameters));
            } else {
               Iterator bundles = this.pendingBundles.entrySet().iterator();

               Map.Entry match;
               // Linear search over pendingBundles; match is left null when the iterator runs out.
               while(true) {
                  if (!bundles.hasNext()) {
                     match = null;
                     break;
                  }

                  match = (Map.Entry)bundles.next();
                  Pair pair = (Pair)match.getValue();
                  // For example, a bundle stored under id A whose MakeupParams has linkedId B
                  // accepts a sub param with targetId B.
                  if (Intrinsics.areEqual(((MakeupParams)pair.getFirst()).getLinkedId(), ((MakeupSubParams)parameters).getTargetId())) {
                     break;
                  }
               }

               Map.Entry found = match;
               if (match != null) {
                  this.pendingBundles.put(found.getKey(), TuplesKt.to(((Pair)found.getValue()).getFirst(), parameters));
               }
            }
         }
      }
   }

   /**
    * Applies null to each stored key, resetting the makeup field behind each known name, then
    * empties the map. Names with no setter are skipped by applySetting.
    */
   public final void clearParameters() {
      Object monitor = this.lock;
      synchronized(monitor) {
         Iterator entries = this.paramValues.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            // Mask 2 makes applySetting$default replace the value with null.
            applySetting$default(this, (String)entry.getKey(), null, 2, null);
         }

         // Emptied only after the loop, because the loop iterates over this same map.
         this.paramValues.clear();
         Unit unit = Unit.INSTANCE;
      }
   }

   // Runs when the render kit is ready; replays the values stored while it was not.
   public static final void onKitReady$lambda$0(FaceMakeupController this$0) {
      // Marked ready before pendingSync is checked, so applyParameters calls from this point on
      // apply values directly.
      this$0.rendererReady = true;
      if (this$0.pendingSync) {
         // Cleared before the replay, so a second run of the callback skips it unless pendingSync
         // is set again.
         this$0.pendingSync = false;
         Object monitor = this$0.lock;
         synchronized(monitor) {
            // Replays the whole map in first-insertion order, including values stored after
            // readiness.
            Iterator entries = this$0.paramValues.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               String key = (String)entry.getKey();
               Object value = entry.getValue();
               this$0.applySetting(key, value);
            }

            Unit unit = Unit.INSTANCE;
         }
      }

   }

   /**
    * Callback handed to clear actions. It removes each reported key from paramValues, ignores keys
    * that are absent, and runs inside the lock already held by applyParameters.
    */
   public static final Unit clearActions$lambda$99$lambda$8(FaceMakeupController this$0, List clearedKeys) {
      Iterator keys = clearedKeys.iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         this$0.paramValues.remove(key);
      }

      return Unit.INSTANCE;
   }

   static {
      // Created once when the class loads and shared by all instances.
      colorConverter = new FaceMakeupController.ColorConverter((DefaultConstructorMarker)null);
      emptyColor = new qa.c_2(0.0D, 0.0D, 0.0D, 0.0D);
      // Each setter converts a loosely typed value for its name. A null value gives a default: 0
      // for numbers, false for flags, the empty color for colors, and a null texture for tex_
      // names.
      Map setters = MapsKt.mapOf(new Pair[]{new Pair("lip_type", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // Accepts an Integer, or a Double truncated toward zero, so 2.9 becomes 2 and -1.5
            // becomes -1; any other type, including Float or null, gives 0.
            makeup.q0(value instanceof Integer ? (Integer)value : (value instanceof Double ? (int) ((Number) value).doubleValue() : 0));
         }
      })), new Pair("is_two_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // A non-null value must be a Boolean; null is treated as false.
            makeup.E(value != null ? ((Boolean)value).booleanValue() : false);
         }
      })), new Pair("makeup_lip_highlight_enable", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.n0(value != null ? ((Boolean)value).booleanValue() : false);
         }
      })), new Pair("makeup_lip_highlight_strength", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // Accepts a Float or a Double, both widened to double by the conditional; an Integer
            // such as 1 matches neither test and gives 0.0.
            makeup.o0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("brow_warp", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.D(value != null ? ((Boolean)value).booleanValue() : false);
         }
      })), new Pair("machine_level", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // True only for a Double exactly equal to 1.0, so 0.0 and 2.0 both give false; a
            // non-null value is expected to be a Double.
            boolean enabled = value != null && (Double) value == 1.0;
            makeup.r(enabled);
         }
      })), new Pair("brow_warp_type", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // Same conversion as lip_type: an Integer is used as is, a Double is truncated, and
            // anything else gives 0.
            makeup.C(value instanceof Integer ? (Integer)value : (value instanceof Double ? (int) ((Number) value).doubleValue() : 0));
         }
      })), new Pair("makeup_intensity", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // Intensity setters share one rule: a Float or a Double is passed through as a double,
            // and any other type gives 0.0.
            makeup.s(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_lip", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.p0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_eyeLiner", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.M(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_blusher", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.z(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_pupil", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.t0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_eyeBrow", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.H(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_eye", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.Y(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_eyelash", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.K(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_foundation", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.f0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_highlight", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.g0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("makeup_intensity_shadow", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.x0(value instanceof Float ? (Float)value : (value instanceof Double ? ((Number) value).doubleValue() : 0.0));
         }
      })), new Pair("tex_lip", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            // Only a String ending exactly in .bundle becomes a bundle, and the match is
            // case-sensitive because ignoreCase is false. Any other value, including null or a
            // .BUNDLE suffix, passes null instead.
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.j0(bundle);
         }
      })), new Pair("tex_brow", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.F(bundle);
         }
      })), new Pair("tex_eye", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.Q(bundle);
         }
      })), new Pair("tex_eye2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.R(bundle);
         }
      })), new Pair("tex_eye3", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.S(bundle);
         }
      })), new Pair("tex_eye4", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.T(bundle);
         }
      })), new Pair("tex_pupil", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.r0(bundle);
         }
      })), new Pair("tex_eyeLash", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.I(bundle);
         }
      })), new Pair("tex_eyeLiner", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.N(bundle);
         }
      })), new Pair("tex_blusher", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.v(bundle);
         }
      })), new Pair("tex_blusher2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.w(bundle);
         }
      })), new Pair("tex_foundation", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.d0(bundle);
         }
      })), new Pair("tex_highlight", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.h0(bundle);
         }
      })), new Pair("tex_shadow", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.a_2 bundle;
            if (value instanceof String && StringsKt.endsWith((String)value, ".bundle", false)) {
               bundle = new qa.a_2((String)value, null, 2, null);
            } else {
               bundle = null;
            }

            makeup.v0(bundle);
         }
      })), new Pair("makeup_lip_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // u() is read before the color is converted. When it returns 7, the color is also
            // written through m0, the setter makeup_lip_color_v2 uses, before k0 is set.
            boolean updateV2Color = makeup.u() == 7;
            qa.c_2 converted;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               // Conversion goes through ColorConverter.toColor, so an unsupported value type
               // yields an all-zero color rather than an error.
               converted = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               converted = FaceMakeupController.emptyColor;
            }

            qa.c_2 color = converted;
            if (updateV2Color) {
               makeup.m0(color);
            }

            makeup.k0(color);
         }
      })), new Pair("makeup_lip_color_v2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.m0(color);
         }
      })), new Pair("makeup_lip_color2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.l0(color);
         }
      })), new Pair("makeup_eyeLiner_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.O(color);
         }
      })), new Pair("makeup_eyelash_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.J(color);
         }
      })), new Pair("makeup_blusher_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.x(color);
         }
      })), new Pair("makeup_blusher_color2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.y(color);
         }
      })), new Pair("makeup_foundation_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.e0(color);
         }
      })), new Pair("makeup_highlight_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.i0(color);
         }
      })), new Pair("makeup_shadow_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.w0(color);
         }
      })), new Pair("makeup_eyeBrow_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.G(color);
         }
      })), new Pair("makeup_pupil_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.s0(color);
         }
      })), new Pair("makeup_eye_color", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.U(color);
         }
      })), new Pair("makeup_eye_color2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.V(color);
         }
      })), new Pair("makeup_eye_color3", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.W(color);
         }
      })), new Pair("makeup_eye_color4", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            qa.c_2 color;
            if (value != null) {
               FaceMakeupController.ColorConverter converter = FaceMakeupController.colorConverter;
               color = FaceMakeupController.ColorConverter.convertColor(converter, value);
            } else {
               color = FaceMakeupController.emptyColor;
            }

            makeup.X(color);
         }
      })), new Pair("blend_type_tex_eye", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            // Only an Integer is accepted here; unlike lip_type, a Double such as 3.0 gives 0.
            makeup.Z(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_eye2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.a0(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_eye3", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.b0(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_eye4", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.c0(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_eyeLash", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.L(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_eyeLiner", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.P(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_blusher", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.A(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_blusher2", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.B(value instanceof Integer ? (Integer)value : 0);
         }
      })), new Pair("blend_type_tex_pupil", (FaceMakeupController.SettingSetter)(new SettingSetter() {
         public final void apply(Ba.a_2 makeup, Object value) {
            makeup.u0(value instanceof Integer ? (Integer)value : 0);
         }
      }))});
      settingSetters = setters;
      // Each action zeroes its group's intensity, sets its textures to null and its colors to
      // emptyColor, then reports parameter names through func so they are dropped from
      // paramValues.
      Map actions = MapsKt.mapOf(new Pair[]{new Pair("clear_lip_stick", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.p0(0.0D);
            makeup.j0(null);
            // One empty color instance is passed to all three lip color setters, including m0,
            // which makeup_lip_color_v2 also uses.
            qa.c_2 emptyColor = FaceMakeupController.emptyColor;
            makeup.k0(emptyColor);
            makeup.m0(emptyColor);
            makeup.l0(emptyColor);
            makeup.E(false);
            makeup.n0(false);
            makeup.o0(0.0D);
            // The reported names are the eight setters reset above; lip_type is neither reset nor
            // reported, so it stays in paramValues.
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_lip", "tex_lip", "makeup_lip_color", "makeup_lip_color_v2", "makeup_lip_color2", "is_two_color", "makeup_lip_highlight_enable", "makeup_lip_highlight_strength"}));
         }
      })), new Pair("clear_blusher", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.z(0.0D);
            makeup.v(null);
            qa.c_2 emptyColor = FaceMakeupController.emptyColor;
            makeup.x(emptyColor);
            makeup.y(emptyColor);
            // The blusher blend types are neither reset nor reported, so they stay in paramValues
            // and are replayed later.
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_blusher", "tex_blusher", "makeup_blusher_color", "makeup_blusher_color2"}));
         }
      })), new Pair("clear_eye_liner", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.M(0.0D);
            makeup.N(null);
            makeup.O(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_eyeLiner", "tex_eyeLiner", "makeup_eyeLiner_color"}));
         }
      })), new Pair("clear_eye_shadow", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.Y(0.0D);
            makeup.Q(null);
            makeup.R(null);
            makeup.S(null);
            makeup.T(null);
            makeup.U(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_eyeLiner", "tex_eyeLiner", "makeup_eyeLiner_color", "tex_eye", "tex_eye2", "tex_eye3", "tex_eye4", "makeup_eye_color", "makeup_eye_color2", "makeup_eye_color3", "makeup_eye_color4"}));
         }
      })), new Pair("clear_eye_brow", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.H(0.0D);
            makeup.F(null);
            makeup.G(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_eyeBrow", "tex_brow", "makeup_eyeBrow_color"}));
         }
      })), new Pair("clear_eye_pupil", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.t0(0.0D);
            makeup.r0(null);
            makeup.s0(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_pupil", "tex_pupil", "makeup_pupil_color"}));
         }
      })), new Pair("clear_eye_lash", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.K(0.0D);
            makeup.I(null);
            makeup.J(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_eyelash", "tex_eyeLash", "makeup_eyelash_color"}));
         }
      })), new Pair("clear_foundation", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.f0(0.0D);
            makeup.d0(null);
            makeup.e0(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_foundation", "tex_foundation", "makeup_foundation_color"}));
         }
      })), new Pair("clear_high_light", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.g0(0.0D);
            makeup.h0(null);
            makeup.i0(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_highlight", "tex_highlight", "makeup_highlight_color"}));
         }
      })), new Pair("clear_shadow", (FaceMakeupController.ClearAction)(new ClearAction() {
         public final void run(Ba.a_2 makeup, Function1 func) {
            makeup.x0(0.0D);
            makeup.v0(null);
            makeup.w0(FaceMakeupController.emptyColor);
            func.invoke(CollectionsKt.listOf(new String[]{"makeup_intensity_shadow", "tex_shadow", "makeup_shadow_color"}));
         }
      }))});
      clearActions = actions;
   }

   /**
    * Turns color parameter values into the makeup color type; a single instance is kept in
    * colorConverter.
    */
   public static final class ColorConverter {
      public ColorConverter() {
      }

      /**
       * Static forwarder that the color setters call.
       */
      public static final qa.c_2 convertColor(ColorConverter converter, Object value) {
         return converter.toColor(value);
      }

      // Accepts four 0..1 components or a packed ARGB number.
      public final qa.c_2 toColor(Object value) {
         // Array form: the four components are each scaled by 255 and kept in the array's order,
         // so {1.0, 0.5, 0.0, 1.0} becomes (255, 127.5, 0, 255), with no rounding or clamping.
         if (value instanceof double[] && ((double[])value).length == 4) {
            return new qa.c_2(((double[])value)[0] * (double)255, ((double[])value)[1] * (double)255, ((double[])value)[2] * (double)255, ((double[])value)[3] * (double)255);
         } else {
            int argb;
            // Any other type, null, or an array whose length is not 4 gives an all-zero color.
            if (!(value instanceof Integer) && !(value instanceof Double)) {
               return new qa.c_2(0.0, 0.0, 0.0, 0.0);
            } else {
               if (value instanceof Integer) {
                  argb = ((Number)value).intValue();
               } else {
                  // Casting a Double to int truncates it and saturates out-of-range values.
                  // 4281558681.0, which is 0xFF336699 read as unsigned, exceeds Integer.MAX_VALUE
                  // and becomes 0x7FFFFFFF, giving (255, 255, 255, 127).
                  argb = (int)((Number)value).doubleValue();
               }

               // The bytes at shifts 16, 8 and 0 come first and the top byte comes last. Masking
               // with 255 removes sign extension, so the negative Integer 0xFF336699 gives (51,
               // 102, 153, 255).
               return new qa.c_2((double)(argb >> 16 & 255), (double)(argb >> 8 & 255), (double)(argb & 255), (double)(argb >> 24 & 255));
            }
         }
      }

      /**
       * Delegates to the no-argument constructor; the static initializer uses this form.
       */
      public ColorConverter(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Receives the raw value from a params map, which may be null, and writes the converted value
    * to the makeup.
    */
   public interface SettingSetter {
      void apply(Ba.a_2 makeup, Object value);
   }

   /**
    * Resets a group of makeup fields, then passes the affected parameter names to func as a List
    * of Strings.
    */
   public interface ClearAction {
      void run(Ba.a_2 makeup, Function1 func);
   }
}
