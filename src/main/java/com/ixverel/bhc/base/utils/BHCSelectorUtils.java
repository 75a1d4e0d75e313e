/*
 * Assembles Android ColorStateList and StateListDrawable objects from view-state specs, where a
 * negated state attribute means that state must be off. StateArrayBuild collects states into an
 * int[] spec that can be handed to multiStateColor or multiStateDrawable. ColorStateListBuilder
 * records spec-to-color entries in call order. createColorStateList later turns those entries into
 * the parallel arrays ColorStateList needs, and falls back to a selected/unselected default on
 * null input or failure. StateListDrawableBuilder adds each entry straight into one
 * StateListDrawable, which createStateListDrawable hands back; in both cases the first entry whose
 * spec matches the view's state is used, so call order decides priority.
 */
package com.ixverel.bhc.base.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.ixverel.bhc.base.exception.SelectorThrowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：工具类 - 选择器相关
 * 通过多种状态去创建ColorStateList、StateListDrawalbe
 * 添加状态的方式有两种：
 * 1、通过数组
 * 2、通过链式调用Builder
 */
public class BHCSelectorUtils {

    /**
     * Log tag used only when createColorStateList fails.
     */
    private static final String TAG = "BHCSelectorUtils";

    /**
     * 返回组装好的StateListDrawalbe
     *
     * @param builder 工具
     */
    public static StateListDrawable createStateListDrawable(StateListDrawableBuilder builder) {
        // A null builder yields an empty StateListDrawable with no states rather than null.
        if (builder == null) {
            return new StateListDrawable();
        }
        // Returns the builder's own instance, so calling more builder methods afterwards still
        // adds states to the drawable already returned.
        return builder.mStateListDrawable;
    }

    /**
     * 返回组装好的ColorStateList
     *
     * @param builder 工具
     */
    public static ColorStateList createColorStateList(ColorStateListBuilder builder) {
        // Any exception while copying entries or constructing the list is logged and uploaded, and
        // the default selected/unselected list is returned instead, so this method never returns
        // null.
        try {
            if (builder == null) {
                return defaultColorStateList();
            }
            // Both arrays are sized from the map, so index i of the state specs always pairs with
            // index i of the colors; an empty builder gives two zero-length arrays.
            int[][] stateSetArray = new int[builder.mColorStateMap.size()][];
            int[] colorSetArray = new int[builder.mColorStateMap.size()];
            int index = 0;
            // Entry order follows the order the builder methods were called. ColorStateList
            // takes the first entry whose states match. When entries overlap, for example
            // selected and pressed both true, the entry added first wins.
            Set<int[]> stateSet = builder.mColorStateMap.keySet();
            for (int[] stateArray : stateSet) {
                stateSetArray[index] = stateArray;
                // The lookup uses the same array object being iterated, so it finds the entry even
                // though int[] keys compare by identity rather than contents.
                colorSetArray[index] = builder.mColorStateMap.get(stateArray);
                index++;
            }
            return new ColorStateList(stateSetArray, colorSetArray);
        } catch (Exception e) {
            // The failure is logged under TAG and uploaded before the fallback list is built.
            ElvoNiaLog.logAndUploadException(TAG, "createColorStateList失败", SelectorThrowable.getThrowable("createColorStateList失败", e));
            return defaultColorStateList();
        }
    }

    /**
     * Fallback for a null builder or a failure: blue when selected, gray otherwise. The second
     * spec negates state_selected, so it matches every state without selection and the two entries
     * never overlap.
     */
    private static ColorStateList defaultColorStateList() {
        int[][] array = new int[2][];
        array[0] = new int[]{android.R.attr.state_selected};
        array[1] = new int[]{-android.R.attr.state_selected};
        int[] colorSet = new int[2];
        colorSet[0] = Color.BLUE;
        colorSet[1] = Color.GRAY;
        return new ColorStateList(array, colorSet);
    }

    /**
     * 多样式ColorState组合器
     */
    public static class ColorStateListBuilder {

        /**
         * Keys are int[] compared by identity, not contents. Each single-state method builds a new
         * array, so calling the same one twice adds a second entry with an identical spec that is
         * never picked, because the earlier one matches first. LinkedHashMap keeps insertion
         * order, which createColorStateList copies into its arrays.
         */
        private Map<int[], Integer> mColorStateMap = new LinkedHashMap<>();

        /**
         * Null or zero-length specs are ignored and the builder is returned unchanged. Passing the
         * same array instance again replaces its color but keeps the entry's original position in
         * the map.
         */
        public ColorStateListBuilder multiStateColor(int[] states, @ColorInt int color) {
            if (states != null && states.length > 0) {
                mColorStateMap.put(states, color);
            }
            return this;
        }

        public ColorStateListBuilder defaultColor(@ColorInt int color) {
            // A state set of {0} matches every view state, so this is the catch-all color. Its
            // position among the other entries follows call order, so call this last.
            mColorStateMap.put(new int[]{0}, color);
            return this;
        }

        /**
         * Each single-state method adds one entry that matches while its state is on; for example
         * focusedColor(RED) makes a focused view red unless an earlier entry also matches.
         */
        public ColorStateListBuilder focusedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_focused}, color);
            return this;
        }

        public ColorStateListBuilder windowFocusedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_window_focused}, color);
            return this;
        }

        /**
         * A negated attribute means the state must be off, so this entry matches whenever the
         * window lacks focus; every method whose name begins with un follows the same pattern.
         */
        public ColorStateListBuilder windowUnFocusedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_window_focused}, color);
            return this;
        }

        public ColorStateListBuilder enabledColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_enabled}, color);
            return this;
        }

        public ColorStateListBuilder unabledColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_enabled}, color);
            return this;
        }

        public ColorStateListBuilder checkableColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_checkable}, color);
            return this;
        }

        public ColorStateListBuilder uncheckableColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_checkable}, color);
            return this;
        }

        public ColorStateListBuilder checkedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_checked}, color);
            return this;
        }

        public ColorStateListBuilder uncheckedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_checked}, color);
            return this;
        }

        public ColorStateListBuilder selectedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_selected}, color);
            return this;
        }

        public ColorStateListBuilder unselectedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_selected}, color);
            return this;
        }

        public ColorStateListBuilder pressedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_pressed}, color);
            return this;
        }

        public ColorStateListBuilder unpressedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_pressed}, color);
            return this;
        }

        public ColorStateListBuilder activatedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_activated}, color);
            return this;
        }

        public ColorStateListBuilder unactivatedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{-android.R.attr.state_activated}, color);
            return this;
        }

        public ColorStateListBuilder activeColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_active}, color);
            return this;
        }

        public ColorStateListBuilder singleColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_single}, color);
            return this;
        }

        public ColorStateListBuilder firstColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_first}, color);
            return this;
        }

        public ColorStateListBuilder middleColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_middle}, color);
            return this;
        }

        public ColorStateListBuilder lastColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_last}, color);
            return this;
        }

        public ColorStateListBuilder acceleratedColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_accelerated}, color);
            return this;
        }

        public ColorStateListBuilder hoveredColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_hovered}, color);
            return this;
        }

        public ColorStateListBuilder dragHoveredColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_drag_hovered}, color);
            return this;
        }

        public ColorStateListBuilder dragCanAcceptColor(@ColorInt int color) {
            mColorStateMap.put(new int[]{android.R.attr.state_drag_can_accept}, color);
            return this;
        }
    }

    /**
     * 多样式StateListDrawable组合器
     *
     */
    public static class StateListDrawableBuilder {

        /**
         * Created once per builder in the constructor. Every method appends to this same drawable,
         * and StateListDrawable uses the first added spec that matches, so the order of calls sets
         * priority.
         */
        private StateListDrawable mStateListDrawable;

        public StateListDrawableBuilder() {
            mStateListDrawable = new StateListDrawable();
        }

        /**
         * Null or empty specs are skipped, so an empty array from StateArrayBuild adds nothing.
         */
        public StateListDrawableBuilder multiStateDrawable(int[] states, Drawable drawable) {
            if (states != null && states.length > 0) {
                mStateListDrawable.addState(states, drawable);
            }
            return this;
        }

        public StateListDrawableBuilder defaultDrawable(Drawable drawable) {
            // The {0} spec matches every state, so any drawable added after this one is never
            // shown; call it last, as with defaultColor.
            mStateListDrawable.addState(new int[]{0}, drawable);
            return this;
        }

        public StateListDrawableBuilder focusedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawable);
            return this;
        }

        public StateListDrawableBuilder windowFocusedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, drawable);
            return this;
        }

        public StateListDrawableBuilder windowUnFocusedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_window_focused}, drawable);
            return this;
        }

        public StateListDrawableBuilder enabledDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable);
            return this;
        }

        public StateListDrawableBuilder unabledDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable);
            return this;
        }

        public StateListDrawableBuilder checkableDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_checkable}, drawable);
            return this;
        }

        public StateListDrawableBuilder uncheckableDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_checkable}, drawable);
            return this;
        }

        public StateListDrawableBuilder checkedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
            return this;
        }

        public StateListDrawableBuilder uncheckedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawable);
            return this;
        }

        public StateListDrawableBuilder selectedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
            return this;
        }

        /**
         * Matches any view that is not selected. Added before other entries, it takes every
         * unselected state ahead of them.
         */
        public StateListDrawableBuilder unselectedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable);
            return this;
        }

        public StateListDrawableBuilder pressedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            return this;
        }

        public StateListDrawableBuilder unpressedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable);
            return this;
        }

        public StateListDrawableBuilder activatedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_activated}, drawable);
            return this;
        }

        public StateListDrawableBuilder unactivatedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{-android.R.attr.state_activated}, drawable);
            return this;
        }

        public StateListDrawableBuilder activeDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_active}, drawable);
            return this;
        }

        public StateListDrawableBuilder singleDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_single}, drawable);
            return this;
        }

        public StateListDrawableBuilder firstDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_first}, drawable);
            return this;
        }

        public StateListDrawableBuilder middleDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_middle}, drawable);
            return this;
        }

        public StateListDrawableBuilder lastDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_last}, drawable);
            return this;
        }

        public StateListDrawableBuilder acceleratedDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_accelerated}, drawable);
            return this;
        }

        public StateListDrawableBuilder hoveredDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_hovered}, drawable);
            return this;
        }

        public StateListDrawableBuilder dragHoveredDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_drag_hovered}, drawable);
            return this;
        }

        public StateListDrawableBuilder dragCanAcceptDrawable(Drawable drawable) {
            mStateListDrawable.addState(new int[]{android.R.attr.state_drag_can_accept}, drawable);
            return this;
        }
    }

    /**
     * state array builder
     */
    public static class StateArrayBuild {
        /**
         * States kept in call order. A positive value requires the state and a negated one
         * requires its absence. Duplicates are kept as added.
         */
        private ArrayList<Integer> stateList = new ArrayList<>();

        public StateArrayBuild() {
        }

        /**
         * Example: new StateArrayBuild().pressedState().unselectedState().toStateSetArray() gives
         * {state_pressed, -state_selected}, a spec that matches a pressed view that is not
         * selected.
         */
        public StateArrayBuild focusedState() {
            stateList.add(android.R.attr.state_focused);
            return this;
        }

        public StateArrayBuild windowFocusedState() {
            stateList.add(android.R.attr.state_window_focused);
            return this;
        }

        public StateArrayBuild windowUnFocusedState() {
            stateList.add(-android.R.attr.state_window_focused);
            return this;
        }

        public StateArrayBuild enabledState() {
            stateList.add(android.R.attr.state_enabled);
            return this;
        }

        public StateArrayBuild unabledState() {
            stateList.add(-android.R.attr.state_enabled);
            return this;
        }

        public StateArrayBuild checkableState() {
            stateList.add(android.R.attr.state_checkable);
            return this;
        }

        public StateArrayBuild uncheckableState() {
            stateList.add(-android.R.attr.state_checkable);
            return this;
        }

        public StateArrayBuild checkedState() {
            stateList.add(android.R.attr.state_checked);
            return this;
        }

        public StateArrayBuild uncheckedState() {
            stateList.add(-android.R.attr.state_checked);
            return this;
        }

        public StateArrayBuild selectedState() {
            stateList.add(android.R.attr.state_selected);
            return this;
        }

        /**
         * Adding both selectedState and unselectedState to one builder gives a spec that no view
         * state can satisfy, so an entry built from it is never used.
         */
        public StateArrayBuild unselectedState() {
            stateList.add(-android.R.attr.state_selected);
            return this;
        }

        public StateArrayBuild pressedState() {
            stateList.add(android.R.attr.state_pressed);
            return this;
        }

        public StateArrayBuild unpressedState() {
            stateList.add(-android.R.attr.state_pressed);
            return this;
        }

        public StateArrayBuild activatedState() {
            stateList.add(android.R.attr.state_activated);
            return this;
        }

        public StateArrayBuild unactivatedState() {
            stateList.add(-android.R.attr.state_activated);
            return this;
        }

        public StateArrayBuild activeState() {
            stateList.add(android.R.attr.state_active);
            return this;
        }

        public StateArrayBuild singleState() {
            stateList.add(android.R.attr.state_single);
            return this;
        }

        public StateArrayBuild firstState() {
            stateList.add(android.R.attr.state_first);
            return this;
        }

        public StateArrayBuild middleState() {
            stateList.add(android.R.attr.state_middle);
            return this;
        }

        public StateArrayBuild lastState() {
            stateList.add(android.R.attr.state_last);
            return this;
        }

        public StateArrayBuild acceleratedState() {
            stateList.add(android.R.attr.state_accelerated);
            return this;
        }

        public StateArrayBuild hoveredState() {
            stateList.add(android.R.attr.state_hovered);
            return this;
        }

        public StateArrayBuild dragHoveredState() {
            stateList.add(android.R.attr.state_drag_hovered);
            return this;
        }

        public StateArrayBuild dragCanAcceptState() {
            stateList.add(android.R.attr.state_drag_can_accept);
            return this;
        }

        /**
         * Unboxes the list into a new array on each call, so the builder can be extended later
         * without changing arrays already returned. With no states added the result has length
         * zero, which multiStateColor and multiStateDrawable ignore.
         */
        public int[] toStateSetArray() {
            int[] stateSet = new int[stateList.size()];
            for (int i = 0; i < stateList.size(); i++) {
                stateSet[i] = stateList.get(i);
            }
            return stateSet;
        }
    }
}
