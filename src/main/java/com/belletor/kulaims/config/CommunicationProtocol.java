package com.belletor.kulaims.config;

/**
 * The protocol the IM client speaks to the server.
 */
public enum CommunicationProtocol {
    WebSocket
}
