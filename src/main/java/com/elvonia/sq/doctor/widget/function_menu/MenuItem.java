/*
 * Holds one function-menu entry as a mutable bean: a display order, a flag for native versus web,
 * a name and an icon (as a string or a drawable resource id), a native id, and a web target with
 * its share title, description, link and image. Getters for string fields never return null and
 * map both null and empty to "". By contrast, equals compares the raw fields, so an item with a
 * null name and one with an empty name read the same through the getters but are unequal.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

/**
 * @名称：MenuItem
 * @描述：菜单项元素
 */
public class MenuItem {

    //菜单顺序
    private int menuOrder;
    //菜单是否为原生功能
    private boolean isNativeMenu;
    //菜单名称
    private String menuName;
    //菜单图标
    private String menuImage;
    //菜单图标
    @DrawableRes
    private int menuImageDrawable;
    //原生菜单id
    private String nativeMenuId;
    //web菜单名称
    private String webMenuTitle;
    //web菜单跳转链接
    private String webMenuUrl;
    //web菜单分享时分享标题
    private String webMenuShareTitle;
    //web菜单分享时分享描述
    private String webMenuShareDesc;
    //web菜单分享时分享跳转链接
    private String webMenuShareUrl;
    //web菜单分享时分享图标
    private String webMenuImage;

    /**
     * Leaves every string null, both ints 0 and the native flag false; fields are then filled
     * through the setters.
     */
    public MenuItem() {
    }

    /**
     * Sets every field except menuImage, which stays null, so items built here return "" from
     * getMenuImage until setMenuImage is called; their icon comes only through menuImageDrawable.
     */
    public MenuItem(int menuOrder, boolean isNativeMenu, String menuName, int menuImageDrawable, String nativeMenuId, String webMenuTitle, String webMenuUrl, String webMenuShareTitle, String webMenuShareDesc, String webMenuShareUrl, String webMenuImage) {
        this.menuOrder = menuOrder;
        this.isNativeMenu = isNativeMenu;
        this.menuName = menuName;
        this.menuImageDrawable = menuImageDrawable;

        this.nativeMenuId = nativeMenuId;
        this.webMenuTitle = webMenuTitle;
        this.webMenuUrl = webMenuUrl;
        this.webMenuShareTitle = webMenuShareTitle;
        this.webMenuShareDesc = webMenuShareDesc;
        this.webMenuShareUrl = webMenuShareUrl;
        this.webMenuImage = webMenuImage;
    }

    /**
     * @名称：setMenuOrder
     * @描述：设置菜单顺序
     * @params [menuOrder]
     * @return void
     */
    public void setMenuOrder(int menuOrder) {
        this.menuOrder = menuOrder;
    }

    /**
     * @名称：setNativeMenu
     * @描述：设置菜单是否为原生
     * @params [nativeMenu]
     * @return void
     */
    public void setNativeMenu(boolean nativeMenu) {
        isNativeMenu = nativeMenu;
    }

    /**
     * @名称：setMenuName
     * @描述：设置菜单名称
     * @params [menuName]
     * @return void
     */
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    /**
     * @名称：setMenuImage
     * @描述：设置菜单图片
     * @params [menuImage]
     * @return void
     */
    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    /**
     * @名称：setMenuImageDrawable
     * @描述：设置菜单图片
     * @params [menuImageDrawable]
     * @return void
     */
    public void setMenuImageDrawable(int menuImageDrawable) {
        this.menuImageDrawable = menuImageDrawable;
    }

    /**
     * @名称：setNativeMenuId
     * @描述：设置原生菜单id
     * @params [nativeMenuId]
     * @return void
     */
    public void setNativeMenuId(String nativeMenuId) {
        this.nativeMenuId = nativeMenuId;
    }

    /**
     * @名称：setWebMenuTitle
     * @描述：设置webMenu标题
     * @params [webMenuTitle]
     * @return void
     */
    public void setWebMenuTitle(String webMenuTitle) {
        this.webMenuTitle = webMenuTitle;
    }

    /**
     * @名称：setWebMenuUrl
     * @描述：设置webMenu跳转链接
     * @params [webMenuUrl]
     * @return void
     */
    public void setWebMenuUrl(String webMenuUrl) {
        this.webMenuUrl = webMenuUrl;
    }

    /**
     * @名称：setWebMenuShareTitle
     * @描述：设置webMenu分享时分享标题
     * @params [webMenuShareTitle]
     * @return void
     */
    public void setWebMenuShareTitle(String webMenuShareTitle) {
        this.webMenuShareTitle = webMenuShareTitle;
    }

    /**
     * @名称：setWebMenuShareDesc
     * @描述：设置webMenu分享时分享描述
     * @params [webMenuShareDesc]
     * @return void
     */
    public void setWebMenuShareDesc(String webMenuShareDesc) {
        this.webMenuShareDesc = webMenuShareDesc;
    }

    /**
     * @名称：setWebMenuShareUrl
     * @描述：设置webMenu分享时分享跳转链接
     * @params [webMenuShareUrl]
     * @return void
     */
    public void setWebMenuShareUrl(String webMenuShareUrl) {
        this.webMenuShareUrl = webMenuShareUrl;
    }

    /**
     * @名称：setWebMenuImage
     * @描述：设置webMenu分享时分享图标
     * @params [webMenuImage]
     * @return void
     */
    public void setWebMenuImage(String webMenuImage) {
        this.webMenuImage = webMenuImage;
    }

    /**
     * Returned as stored; nothing in this class sorts items or checks for two items sharing an
     * order.
     */
    public int getMenuOrder() {
        return menuOrder;
    }

    public boolean isNativeMenu() {
        return isNativeMenu;
    }

    public String getMenuName() {
        // Null and empty both map to "", so callers can use the result without a null check; e.g.
        // a menuName of null returns "".
        return TextUtils.isEmpty(menuName) ? "" : menuName;
    }

    public String getMenuImage() {
        return TextUtils.isEmpty(menuImage) ? "" : menuImage;
    }

    public int getMenuImageDrawable() {
        return menuImageDrawable;
    }

    public String getNativeMenuId() {
        // Gives "" both when no id was ever set and when it was set to "", so callers cannot tell
        // those cases apart.
        return TextUtils.isEmpty(nativeMenuId) ? "" : nativeMenuId;
    }

    public String getWebMenuTitle() {
        return TextUtils.isEmpty(webMenuTitle) ? "" : webMenuTitle;
    }

    public String getWebMenuUrl() {
        // An empty result means the link was null or "", not that the item is native; the native
        // case is read from isNativeMenu.
        return TextUtils.isEmpty(webMenuUrl) ? "" : webMenuUrl;
    }

    public String getWebMenuShareTitle() {
        return TextUtils.isEmpty(webMenuShareTitle) ? "" : webMenuShareTitle;
    }

    public String getWebMenuShareDesc() {
        return TextUtils.isEmpty(webMenuShareDesc) ? "" : webMenuShareDesc;
    }

    public String getWebMenuShareUrl() {
        return TextUtils.isEmpty(webMenuShareUrl) ? "" : webMenuShareUrl;
    }

    public String getWebMenuImage() {
        // Same null-to-"" mapping as the other string getters, so a missing share image reads as
        // "".
        return TextUtils.isEmpty(webMenuImage) ? "" : webMenuImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test returns false for null, and it also lets a subclass instance compare
        // equal to a MenuItem with the same fields.
        if (!(o instanceof MenuItem)) return false;
        MenuItem menuItem = (MenuItem) o;
        // The primitive fields are compared first, so mismatches there skip the string checks.
        // Strings use TextUtils.equals, which treats two nulls as equal but null and "" as
        // different, unlike the getters.
        return isNativeMenu == menuItem.isNativeMenu &&
                menuImageDrawable == menuItem.menuImageDrawable &&
                menuOrder == menuItem.menuOrder &&
                TextUtils.equals(menuName, menuItem.menuName) &&
                TextUtils.equals(menuImage, menuItem.menuImage) &&
                TextUtils.equals(nativeMenuId, menuItem.nativeMenuId) &&
                TextUtils.equals(webMenuTitle, menuItem.webMenuTitle) &&
                TextUtils.equals(webMenuUrl, menuItem.webMenuUrl) &&
                TextUtils.equals(webMenuShareTitle, menuItem.webMenuShareTitle) &&
                TextUtils.equals(webMenuShareDesc, menuItem.webMenuShareDesc) &&
                TextUtils.equals(webMenuShareUrl, menuItem.webMenuShareUrl) &&
                TextUtils.equals(webMenuImage, menuItem.webMenuImage);
    }
}
