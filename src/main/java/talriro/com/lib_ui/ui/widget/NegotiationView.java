/*
 * Shows the login agreement line: a fixed prefix text followed by one underlined, clickable item
 * for each agreement. setNegotiationList stores the list and builds the child views at once, so
 * pad mode must be set beforehand. Pad mode puts everything in one centered row. Otherwise the
 * code measures text widths against the screen width to choose between a single row and stacked
 * lines for one or two items. Each item's click goes through NegotiationClickListener, which
 * routes onClick through the click-throttling aspect before opening that agreement's page.
 */
package talriro.com.lib_ui.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import talriro.com.lib_ui.LibUiManager;
import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.web.WebShowViewImpl;
import talriro.com.login.R;
import talriro.com.login.util.DeviceInfo;

import java.util.List;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录协议展示控件
 */
public class NegotiationView extends LinearLayout {
    /**
     * Stays null until setNegotiationList; arrangeViews reads it with no null check.
     */
    private List<Negotiation> negotiations;
    /**
     * Read only inside arrangeViews, so changing it after the list is set does not rearrange
     * existing children.
     */
    private boolean usePad = false;
    public NegotiationView(Context context) {
        this(context,null);
    }
    public NegotiationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NegotiationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * 创建协议item
     */
    private TextView createItemView(final Negotiation negotiation){
        TextView textView = createTextView();
        textView.setText(negotiation.getName());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        textView.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        textView.setTextSize(14);
        // Each item gets its own listener, which holds this view for its context and the agreement
        // to open.
        textView.setOnClickListener(new NegotiationClickListener(this, negotiation));
        return textView;
    }
    private void init(){
    }

    /**
     * 创建一个TextView
     */
    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * 创建协议开始的textview
     */
    private TextView createAgreementView() {
        TextView textView = createTextView();
        textView.setText("登录即表示您同意");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c999999));
        textView.setTextSize(14);
        return textView;
    }

    /**
     * 布局
     *
     * usePad 为true时使用pad布局，否则按协议数量和屏幕宽度布局
     *
     */
    private void arrangeViews() {
        // Widths are measured with the application context at text size 14, which matches the size
        // set on the TextViews.
        int screenWidth = DeviceInfo.getScreenWidth(LibUiManager.getInstance().getApplication());
        int agreementWidth = DeviceInfo.getTextWidth(LibUiManager.getInstance().getApplication(), "登录即表示您同意", 14);
        if (usePad) {
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            addView(createAgreementView());
            // Pad mode needs a non-empty list, since an empty one makes this index -1. Any item
            // whose name equals the last item's name gets no margin; every other item gets 20 on
            // the right, which spaces the items within the row.
            Negotiation lastNegotiation = negotiations.get(negotiations.size()-1);
            for(Negotiation negotiation : negotiations){
                TextView textView = createItemView(negotiation);
                if(negotiation.getName().equals(lastNegotiation.getName())){
                    addView(textView);
                }else{
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,0,20,0);
                    addView(textView,layoutParams);
                }
            }
        }else if(negotiations.size() == 1){// 只有协议A
            int agreementWidth1 = DeviceInfo.getTextWidth(LibUiManager.getInstance().getApplication(), negotiations.get(0).getName(), 14);
            // Reserves 40 on each side of the screen. Example: screen 1080, prefix 300, item 400
            // gives 1080 - 80 - 300 - 400 = 300 > 0, so prefix and item share one row; a result of
            // 0 or less stacks them.
            if( screenWidth - 40 * 2  - agreementWidth - agreementWidth1 > 0){ // 一排可以展示完全
                setOrientation(HORIZONTAL);
                addView(createAgreementView());
                addView(createItemView(negotiations.get(0)));
            }else{
                setOrientation(VERTICAL);
                addView(createAgreementView());
                TextView textView = createItemView(negotiations.get(0));
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,2,0,0);
                addView(textView,layoutParams);
            }
        }else if(negotiations.size() == 2){// 协议A和协议B
            int agreementWidth1 = DeviceInfo.getTextWidth(LibUiManager.getInstance().getApplication(), negotiations.get(0).getName(), 14);
            int agreementWidth2 = DeviceInfo.getTextWidth(LibUiManager.getInstance().getApplication(), negotiations.get(1).getName(), 14);
            // The prefix always sits on its own line here, so its width is left out, and the extra
            // 20 is the left margin later given to B. Example: 1080 - 80 - 350 - 400 - 20 = 230 >
            // 0 puts A and B side by side under the prefix.
            int diffWidth = screenWidth - 40 * 2 - agreementWidth1 - agreementWidth2 - 20;
            TextView agreementTextView = createAgreementView();
            TextView agreementA = createItemView(negotiations.get(0));
            TextView agreementB = createItemView(negotiations.get(1));
            if(diffWidth > 0){// 两个协议可以一排展示

                setOrientation(VERTICAL);
                addView(agreementTextView);
                LinearLayout linearLayout = new LinearLayout(getContext());
                // The nested row is full width, so its CENTER gravity centers the pair under the
                // prefix.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,2,0,0);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(agreementA);
                layoutParams= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20,0,0,0);
                linearLayout.addView(agreementB,layoutParams);
                addView(linearLayout);
            }else{ // 逐行展示
                setOrientation(VERTICAL);
                addView(agreementTextView);
                // The same params object is reused for both items, so each gets a top margin of
                // 15.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT  , LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,15,0,0);
                addView(agreementA,layoutParams);
                addView(agreementB,layoutParams);
            }
        }
    }


    /**
     * 设置协议展示
     */
    public void setNegotiationList(List<Negotiation> negotiations){
        this.negotiations = negotiations;
        // No existing children are removed, so each call appends another full set of views.
        setGravity(Gravity.CENTER);
        arrangeViews();
    }

    /**
     * 设置使用pad版本的协议布局
     */
    public void setUsePad(boolean usePad){
        // Takes effect only if called before setNegotiationList, because the layout is built
        // there.
        this.usePad = usePad;
    }

    static class NegotiationClickListener implements android.view.View.OnClickListener {
        /**
         * Set once by the static initializer when the class loads, before any onClick can use it.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final NegotiationView outerView;
        final Negotiation negotiation;

        static {
            initStaticParts();
        }

        NegotiationClickListener(NegotiationView negotiationView, Negotiation negotiation) {
            this.outerView = negotiationView;
            this.negotiation = negotiation;
        }

        // Describes the onClick execution join point for the click throttling aspect
        private static void initStaticParts() {
            // Join points made by this factory carry this class and an unknown source file name.
            Factory factory = new Factory("<Unknown>", NegotiationClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.widget.NegotiationView$NegotiationClickListener",
                            "android.view.View", "arg0", "", "void"), 0);
        }

        /**
         * The view and join point are not used; the item's name and URL go to
         * WebShowViewImpl.start along with the outer view's context.
         */
        static final void onClickAdvice(NegotiationClickListener listener, View view, JoinPoint point) {
            WebShowViewImpl.start(listener.outerView.getContext(), listener.negotiation.getName(), listener.negotiation.getUrl());
        }

        @Override
        public void onClick(View view) {
            try {
                // The join point has this listener as both this and target, and the clicked view
                // as its only argument.
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                // The state order listener, view, point must match the indexes
                // ClickAdviceClosure.run reads. The page opens only if throttleClick proceeds,
                // which reaches run and then onClickAdvice.
                ClickFilterHook.aspectOf().throttleClick(new ClickAdviceClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any throwable from the advice, checked ones included, is rethrown unchanged
                // rather than wrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows the throwable unchanged without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
