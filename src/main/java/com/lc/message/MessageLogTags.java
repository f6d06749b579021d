package com.lc.message;

import core.helper.extension.logging.Logger2;

public interface MessageLogTags {
    Logger2 messageTag = Logger2.getLogger("message");
    Logger2 mediaMessageTag = Logger2.getLogger("MediaMessage");
}
