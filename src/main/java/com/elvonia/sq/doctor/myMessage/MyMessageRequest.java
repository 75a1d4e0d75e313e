/*
 * Request for the message category list from the my-message-nav endpoint, parsed as a list of
 * MessageDao; MyMessageViewModel schedules it.
 */
package com.elvonia.sq.doctor.myMessage;

import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import java.util.List;

class MyMessageRequest extends BHCNewPhpJSONRequest<List<MessageDao>> {

    @Override
    protected String url() {
        return "/api/im/my-message-nav";
    }
}
