package com.renvorio.server;

import com.renvorio.common.CommonProxy;

/**
 * Proxy for the dedicated server
 */
public class ServerProxy extends CommonProxy {
}
