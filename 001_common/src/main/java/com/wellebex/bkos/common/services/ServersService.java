/*
 * Describes the configured servers clients connect to, chosen by a type string. getServers picks
 * one builder for IM, FILE or FILEAUTH. Each builder returns a one-element list whose host, port,
 * protocol and name come from properties, and getServers wraps that list in a PublicServersPageDTO
 * with its row count. FILE and FILEAUTH entries share the same fs.server.* settings and differ
 * only in their type.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.dto.PublicServersDTO;
import com.wellebex.bkos.common.dto.page.PublicServersPageDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ServersService {
	/**
	 * Type keys compared in getServers. WEB, OPENFIRE and REDIS have no branch there, so they get
	 * a page with null rows and a row count of 0.
	 */
	public static final String SERVER_IM = "IM";
	public static final String SERVER_WEB = "WEB";
	public static final String SERVER_OPENFIRE = "OPENFIRE";	
	public static final String SERVER_FILE = "FILE";
	public static final String SERVER_FILEAUTH = "FILEAUTH";
	public static final String SERVER_REDIS = "REDIS";
	
	@Value("${openfire.server}")
    private String openfireServer;
	@Value("${openfire.host}")
    private String openfireHost;
	@Value("${fs.server.host}")
    private String fsServerHost;
	@Value("${fs.server.port}")
    private Integer fsServerPort;
	@Value("${fs.server.protocol}")
    private String fsServerProtocol;
	@Value("${fs.server.path}")
    private String fsServerPath;
	
	private List<PublicServersDTO> getXmppServers(){
		List<PublicServersDTO> list = new ArrayList<PublicServersDTO>();
		PublicServersDTO xmppServer = new PublicServersDTO();
		xmppServer.setServerType(SERVER_IM);
		xmppServer.setServerHost(openfireHost);
		// Port 5222 and protocol xmpp are fixed here, not read from properties. The host is
		// openfire.host and the name is openfire.server.
		xmppServer.setServerPort(5222);
		xmppServer.setServerProtocol("xmpp");
		xmppServer.setServerName(openfireServer);
		list.add(xmppServer);
		return list;
	}
	
	private List<PublicServersDTO> getFileServers(){
		List<PublicServersDTO> list = new ArrayList<PublicServersDTO>();
		PublicServersDTO fileServer = new PublicServersDTO();
		fileServer.setServerType(SERVER_FILE);
		fileServer.setServerHost(fsServerHost);
		fileServer.setServerPort(fsServerPort);
		fileServer.setServerProtocol(fsServerProtocol);
		fileServer.setServerName(fsServerPath);
		list.add(fileServer);
		return list;
	}
	
	private List<PublicServersDTO> getFileAuthServers(){
		List<PublicServersDTO> list = new ArrayList<PublicServersDTO>();
		PublicServersDTO fileAuthServer = new PublicServersDTO();
		fileAuthServer.setServerType(SERVER_FILEAUTH);
		fileAuthServer.setServerHost(fsServerHost);
		fileAuthServer.setServerPort(fsServerPort);
		fileAuthServer.setServerProtocol(fsServerProtocol);
		fileAuthServer.setServerName(fsServerPath);
		list.add(fileAuthServer);
		return list;
	}
	
	/**
	 * The constant sits on the left of each equals, so a null serverType falls through like any
	 * unknown type: rows stays null and rowCount is 0. A known type gives rowCount 1.
	 */
	public PublicServersPageDTO getServers(String serverType){
		List<PublicServersDTO> list = null;
		if(SERVER_IM.equals(serverType)){
			list = getXmppServers();
		}else if(SERVER_FILE.equals(serverType)){
			list = getFileServers();
		}else if(SERVER_FILEAUTH.equals(serverType)){
			list = getFileAuthServers();
		}
		PublicServersPageDTO page = new PublicServersPageDTO();
		page.setRows(list);
		page.setRowCount(list == null ? 0 : list.size());
		return page;
	}
}
