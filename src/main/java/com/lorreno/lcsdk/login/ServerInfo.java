/*
 * Login.initWithoutSrv matches type against "p2p" and "pss".
 */
package com.lorreno.lcsdk.login;

/**
 * 简单保存服务器信息的java bean类  
 * 
 */
public class ServerInfo {
	public String host;
	public int port;
	public String type;
}
