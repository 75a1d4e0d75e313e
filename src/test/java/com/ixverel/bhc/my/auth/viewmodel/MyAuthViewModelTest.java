/*
 * Checks MyAuthViewModel.checkAuthInfo on forms built by complete: a fully filled form yields
 * null, and otherwise the method returns one message. Each test starts from a complete bean and
 * blanks or alters single fields, so the message returned shows which check ran first.
 */
package com.ixverel.bhc.my.auth.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checks of the doctor's authentication form before it is submitted: the first missing field
 * in form order, and the department phone's format.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAuthViewModelTest {

    /**
     * Robolectric supplies the Application that the view model's constructor takes, so the checks
     * run without a device.
     */
    private final MyAuthViewModel viewModel = new MyAuthViewModel(RuntimeEnvironment.getApplication());

    /**
     * Sets every field the checks look at; the phone is the only parameter, so each phone case
     * differs from a passing form in that field alone.
     */
    private UpdateAuthBean complete(String phone) {
        UpdateAuthBean bean = new UpdateAuthBean();
        bean.setAvatarPath("a.jpg");
        bean.setDoctorName("张三");
        bean.setIdcard("110101199001011234");
        bean.setDoctorLevelId(1);
        bean.setHospitalName("医院");
        bean.setDepartmentName("科室");
        bean.setWorkTime("1262275200");
        bean.setWorkPhotoPath("w.jpg");
        bean.setDoctorEleSignImg("s.jpg");
        bean.setDepartmentPhone(phone);
        return bean;
    }

    @Test
    public void theFirstMissingFieldInFormOrderIsReported() {
        // Hospital is blanked and department nulled together; getting the hospital message shows
        // that hospital is checked before department, and that an empty string counts as missing
        // just like null.
        UpdateAuthBean bean = complete(null);
        bean.setHospitalName("");
        bean.setDepartmentName(null);
        assertEquals("请填写所在医院", viewModel.checkAuthInfo(bean));
        bean = complete(null);
        // A work time of "0" counts as not chosen, not as a timestamp.
        bean.setWorkTime("0");
        assertEquals("请选择从业时间", viewModel.checkAuthInfo(bean));
        bean = complete(null);
        bean.setDoctorEleSignImg(null);
        assertEquals("请上传电子签名", viewModel.checkAuthInfo(bean));
    }

    @Test
    public void theDepartmentPhoneIsOptionalButMustBeALandLine() {
        // A null phone passes, so the phone is optional.
        assertNull(viewModel.checkAuthInfo(complete(null)));
        assertNull(viewModel.checkAuthInfo(complete("12345678")));
        assertNull(viewModel.checkAuthInfo(complete("0571-1234567")));
        // Accepted shapes: 7 or 8 digits alone, then with a 3 or 4 digit area code and a dash,
        // then with a dash and an extension of up to 8 digits (exactly 8 here).
        assertNull(viewModel.checkAuthInfo(complete("0571-1234567-12345678")));
        // A space separator and a trailing dash fail the overall format rather than a length
        // check.
        assertEquals("科室电话格式有误", viewModel.checkAuthInfo(complete("0571 1234567")));
        assertEquals("科室电话格式有误", viewModel.checkAuthInfo(complete("0571-1234567-")));
        // Length messages name the part at fault: 6 digits for the number, 2 for the area code, 9
        // for the extension; a second extension gets the format message instead.
        assertEquals("座机号7到8位", viewModel.checkAuthInfo(complete("123456")));
        assertEquals("区号3到4位", viewModel.checkAuthInfo(complete("05-1234567")));
        assertEquals("分机号最多8位", viewModel.checkAuthInfo(complete("0571-1234567-123456789")));
        assertEquals("科室电话格式有误", viewModel.checkAuthInfo(complete("0571-1234567-1-2")));
    }
}
