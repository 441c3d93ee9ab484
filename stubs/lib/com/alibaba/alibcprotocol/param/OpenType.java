// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade / com.alibaba.alibcprotocol), written from the app's calls.
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    /** Open the page in the shop's own app. */
    Native
}
