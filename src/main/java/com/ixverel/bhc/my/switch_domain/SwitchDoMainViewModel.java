/*
 * Runs the two background jobs for the domain screen and publishes each result on its own channel:
 * the stored domain list on channel one and a custom-domain reachability result on channel two.
 * Both build an Observable that works on the io scheduler and delivers on the main thread. There
 * the result is wrapped as a success or failure response for the activity's observers. Every
 * subscription is kept in one CompositeDisposable, which onCleared disposes.
 */
package com.ixverel.bhc.my.switch_domain;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class SwitchDoMainViewModel extends BaseMulti2ViewModel<List<SwitchDoMain>, PingDoMainResponse> {

    /**
     * Holds the disposables of both pipelines. Once it is disposed in onCleared, anything added
     * later is disposed immediately.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SwitchDoMainViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDoMainList() {
        // Reads the stored list on an io thread and emits it once without onComplete. An exception
        // thrown by the store reaches onError and becomes a failure with code "1" and the
        // exception message.
        Observable.create(new ObservableOnSubscribe<List<SwitchDoMain>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SwitchDoMain>> emitter) throws Exception {
                emitter.onNext(DoMainStore.getInstance().getExistAllDoMain());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SwitchDoMain>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<SwitchDoMain> switchDoMains) {
                        setValue1(new BaseSuccessResponse<>(switchDoMains));
                    }

                    @Override
                    public void onError(Throwable e) {
                        setValue1(new BaseFailResponse<List<SwitchDoMain>>(new NetResponseInfo("1", e.getMessage())));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void pingCustomDoMain(final List<String> result) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
                        .post()
                        .url(result.get(0) + "/version/index/")
                        .addParams("people", "3")
                        .addParams("versioncode", String.valueOf(BHCAppUtils.getAppVersionNum()))
                        .builder();
                // Whichever thread runs the callback, observeOn still delivers the emitted value
                // on the main thread.
                request.execute(new SimpleRequestCallback<JSONObject>() {

                    @Override
                    public void onSuccess(String url, String requestId, JSONObject response) {
                        ElvoNiaLog.e("onSuccess", url);
                        emitter.onNext(true);
                    }

                    @Override
                    public void onError(String url, String requestId, RequestException exception) {
                        ElvoNiaLog.e("onError", url);
                        emitter.onNext(false);
                    }

                    @Override
                    public void onNetworkError(String url, String requestId) {
                        ElvoNiaLog.e("onNetworkError", url);
                        emitter.onNext(false);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // A false reachability is still published as a success response, and the
                        // activity checks the success field to decide. The domain and description
                        // are copied back from result so the activity can build the new entry.
                        PingDoMainResponse response = new PingDoMainResponse();
                        response.success = success;
                        response.doMainDesc = result.get(1);
                        response.doMain = result.get(0);

                        setValue2(new BaseSuccessResponse<>(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the pipeline itself fails, for example when building
                        // the request inside create throws. It is published as a failure with code
                        // "1".
                        setValue2(new BaseFailResponse<PingDoMainResponse>(new NetResponseInfo("1", e.getMessage())));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Disposes both pipelines before the base cleanup, so a late list or ping result is not
        // delivered after the screen is gone.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        super.onCleared();
    }
}
