package com.elvonia.sq.doctor.activity.train;

import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.json.JSONObject;

import stubs.backend.BackendServer;

/** The training screens' server: answers in the form of the base module's request stack. */
public final class TrainServer {
    private TrainServer() {
    }

    /** A signed-in doctor and a cleared backend. */
    public static BackendServer start() {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        return backend;
    }

    /** Answers the path with {"status":status,"msg":"ok","data":data}. */
    public static void answer(BackendServer backend, String path, int status, Object data) throws Exception {
        backend.answer(path, new JSONObject().put("status", status).put("msg", "ok").put("data", data).toString());
    }
}
