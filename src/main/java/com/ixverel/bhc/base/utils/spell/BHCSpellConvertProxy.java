package com.ixverel.bhc.base.utils.spell;

import android.content.Context;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

public class BHCSpellConvertProxy implements BHCISpellConvert {

    public BHCSpellConvertProxy(Context context){
        // 使用城市词典初始化拼音库
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(context)));
    }

    /**
     * 是否为汉字
     * @param ch c
     * @return boolean
     */
    @Override
    public boolean isChinese(char ch) {
        return Pinyin.isChinese(ch);
    }

    /**
     * 字符串是否为汉字
     * @param str  to search
     * @return boolean
     */
    @Override
    public boolean isChinese(String str) {
        if(TextUtils.isEmpty(str))return false;
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            if (!Pinyin.isChinese(aChar)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 语音单字符获取
     * @param str to get
     * @return pinyin
     */
    @Override
    public String toPinyin(char ch) {
        return Pinyin.toPinyin(ch);
    }

    /**
     * 语音不带分界字符转换
     * @param str to get
     * @return pinyin
     */
    @Override
    public String toPinyin(String str) {
        return Pinyin.toPinyin(str,"");
    }

    /**
     * 语音带分界字符转换
     * @param str to get
     * @return pinyin
     */
    @Override
    public String toPinyin(String str, String separator) {
        return Pinyin.toPinyin(str,separator);
    }

}
