/*
 * Builds the network request for the five peer actions: the option type picked at construction
 * decides both the server path and the body. Four types send the person's globalId wrapped as an
 * encrypted "param" field, while clearing all add requests sends an empty object.
 */
package com.ixverel.bhc.peer.peer_state;

import static com.ixverel.bhc.peer.module.UrlManager.FRIEND_APPLY_ADD;
import static com.ixverel.bhc.peer.module.UrlManager.FRIEND_APPLY_DELETE;
import static com.ixverel.bhc.peer.module.UrlManager.FRIEND_RELATION_ADD;
import static com.ixverel.bhc.peer.module.UrlManager.FRIEND_RELATION_DELETE;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class PeerStateRequest extends BHCJSONRequest<BHCBaseResponse> {

    //申请添加医生
    public static final String ADD_PEER = "add_peer";
    //接受申请
    public static final String ACCEPT_PEER_ADD_REQUEST = "accept_peer_add_request";
    //删除一条添加申请记录
    public static final String DELETE_PEER_SINGLE_ADD_REQUEST =
            "delete_peer_single_add_request";
    //删除同事
    public static final String DELETE_PEER = "delete_peer";
    //清空所有申请通知
    public static final String DELETE_PEER_ALL_ADD_REQUEST =
            "delete_peer_all_add_request";
    /**
     * Both fields are set only in the constructor, so url and body always see the validated type.
     */
    private String mGlobalId;
    private String mOptionType;

    public PeerStateRequest(String optionType,String globalId) {
        // Any other value, including null, throws IllegalArgumentException, because each equals is
        // called on a constant and returns false for null.
        if (!ACCEPT_PEER_ADD_REQUEST.equals(optionType) && !ADD_PEER.equals(
                optionType) && !DELETE_PEER.equals(optionType) && !DELETE_PEER_ALL_ADD_REQUEST.equals(optionType) && !DELETE_PEER_SINGLE_ADD_REQUEST.equals(optionType)){
            throw new IllegalArgumentException(
                    "PeerStateRequest constructor optionType parameter can not be other value,must be one of PeerStateRequest.ACCEPT_PEER_ADD_REQUEST,PeerStateRequest.ADD_PEER,PeerStateRequest.DELETE_PEER,PeerStateRequest.DELETE_PEER_ALL_ADD_REQUEST,PeerStateRequest.DELETE_PEER_SINGLE_ADD_REQUEST");
        }
        this.mOptionType = optionType;
        this.mGlobalId = globalId;
    }

    @Override
    protected String url() {
        if (ACCEPT_PEER_ADD_REQUEST.equals(mOptionType)) {
            return FRIEND_RELATION_ADD;
        } else if (ADD_PEER.equals(mOptionType)) {
            return FRIEND_APPLY_ADD;
        } else if (DELETE_PEER.equals(mOptionType)) {
            return FRIEND_RELATION_DELETE;
        }else if(DELETE_PEER_ALL_ADD_REQUEST.equals(mOptionType)|| DELETE_PEER_SINGLE_ADD_REQUEST.equals(mOptionType)){
            return FRIEND_APPLY_DELETE;
        }
        return "";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        if (ACCEPT_PEER_ADD_REQUEST.equals(mOptionType)) {
            object.put("globalId", mGlobalId);
        } else if (ADD_PEER.equals(mOptionType)) {
            object.put("globalId", mGlobalId);
        } else if (DELETE_PEER.equals(mOptionType)) {
            object.put("globalId", mGlobalId);
        }else if(DELETE_PEER_ALL_ADD_REQUEST.equals(mOptionType)){
            //nothing to do
        }else if(DELETE_PEER_SINGLE_ADD_REQUEST.equals(mOptionType)){
            object.put("globalId",mGlobalId);
        }
        // Example: for ADD_PEER with globalId "g1", the inner object {"globalId":"g1"} is passed
        // as a string to Encryption.encrypt3DES and the body becomes {"param": that result}; an
        // empty object is returned as "{}" without encryption.
        if (object.has("globalId")) {
            return new JSONObject().put("param", Encryption.encrypt3DES(object.toString()))
                    .toString();
        }
        return object.toString();
    }
}
