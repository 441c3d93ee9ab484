package com.belletor.kulaims.config;

/**
 * How messages are encoded on the wire: Protobuf sends each RequestMessageModel as one binary frame.
 */
public enum TransportProtocol {
    Protobuf
}
