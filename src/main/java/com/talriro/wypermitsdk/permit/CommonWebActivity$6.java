package com.talriro.wypermitsdk.permit;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommonWebActivity$6 implements View.OnClickListener {
    final CommonWebActivity activity;

    // 点击先交给 ClickFilterHook 节流，再执行 retryLoad
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            hook
                    .throttleClick(new CommonWebActivity$6$AjcClosure1(args)
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", CommonWebActivity$6.class);
        CommonWebActivity$6.staticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.talriro.wypermitsdk.permit.CommonWebActivity$6",
                                "android.view.View", "arg0", "", "void"), 0);
    }


    CommonWebActivity$6(CommonWebActivity activity) {
        this.activity = activity;
    }

    static final void retryLoad(CommonWebActivity$6 listener,
                                View view, JoinPoint joinPoint) {
        listener.activity.reloadPage();
    }

    private static JoinPoint.StaticPart staticPart;

    // 原样抛出受检异常，无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
