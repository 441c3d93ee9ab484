package com.belletor.kulaims.config;

/**
 * The framework the IM client is built on.
 */
public enum ImplementationMode {
    Netty
}
