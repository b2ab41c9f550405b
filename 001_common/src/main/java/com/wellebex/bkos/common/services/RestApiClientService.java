/*
 * Wraps a RestApiClient for the chat server's REST interface: roster entries, multi-user chat
 * rooms and user accounts. Connection settings come from openfire.* properties. The client is
 * static and created by initRestApi on the first call that finds it null; after that every
 * instance shares it. Related users and room members are addressed as JIDs built as user number +
 * "@" + openfire.server, while account calls pass plain user names.
 */
package com.wellebex.bkos.common.services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.igniterealtime.restclient.RestApiClient;
import org.igniterealtime.restclient.entity.AuthenticationToken;
import org.igniterealtime.restclient.entity.MUCRoomEntity;
import org.igniterealtime.restclient.entity.RosterItemEntity;
import org.igniterealtime.restclient.entity.UserEntity;
import org.igniterealtime.restclient.entity.UserProperty;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RestApiClientService {
	@Value("${openfire.server}")
    private String openfireServer;
	@Value("${openfire.host}")
    private String openfireHost;
	@Value("${openfire.Port}")
    private Integer openfirePort;
	@Value("${openfire.username}")
    private String username;
	@Value("${openfire.userpwd}")
    private String userpwd;
	
	private static RestApiClient restApiClient;
	
	private void initRestApi(){
		AuthenticationToken authenticationToken = new AuthenticationToken(username, userpwd);
		restApiClient = new RestApiClient("http://" + openfireHost, openfirePort, authenticationToken);
		
	}
	
	public List<RosterItemEntity> getRosters(String userno){
		if(restApiClient == null){
			initRestApi();
		}
		// Unwraps the roster entity returned for the user into its list of items.
		return restApiClient.getRoster(userno).getRoster();
	}
	
	public void addRoster(String userno,String relatedUserNo,String groupName){
		List<String> group = new ArrayList<String> ();
		group.add(groupName);	
		RosterItemEntity rosterItem = new RosterItemEntity();
		// For example, relatedUserNo "1001" with openfire.server "srv" gives the jid "1001@srv";
		// the owner userno is passed to the client unchanged.
		rosterItem.setJid(relatedUserNo +"@"+ openfireServer);
		// The nickname is left empty, and the entry goes into a single group named groupName.
		rosterItem.setNickname("");
		rosterItem.setSubscriptionType(3);
		rosterItem.setGroups(group);
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.addRosterEntry(userno, rosterItem);
	}
	
	public void deleteRoster(String userno,String relatedUserNo){
		relatedUserNo = relatedUserNo +"@"+ openfireServer;
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.deleteRosterEntry(userno, relatedUserNo);
	}
	
	public MUCRoomEntity getRoomByName(String roomName){
		MUCRoomEntity room = null;
		if(restApiClient == null){
			initRestApi();
		}
		// Returns the first room whose name equals roomName exactly, or null when none does.
		List<MUCRoomEntity> allrooms = restApiClient.getChatRooms().getMucRooms();
		for(MUCRoomEntity item:allrooms){
			if(item.getRoomName().equals(roomName)){
				room = item;
				break;
			}
		}
		return room;
	}
	
	public List<MUCRoomEntity> getRooms(String userno){
		// Membership lists are matched as JIDs, so the plain user number is turned into one first.
		userno = userno +"@"+ openfireServer;
		List<MUCRoomEntity> ownrooms = new ArrayList<MUCRoomEntity>();
		if(restApiClient == null){
			initRestApi();
		}
		List<MUCRoomEntity> allrooms = restApiClient.getChatRooms().getMucRooms();
		// A null room list gives an empty result rather than null.
		if(allrooms != null) {
			for(MUCRoomEntity item:allrooms){
				// A room is kept if the user is a member, admin or owner. Because the checks are
				// ORed, each room is added at most once.
				if(item.getMembers().contains(userno) || item.getAdmins().contains(userno) ||item.getOwners().contains(userno)){
					ownrooms.add(item);
				}
			}
		}
		return ownrooms;
	}
	
	public void addUser(String userName,String name,String pwd){
		UserEntity userEntity = new UserEntity();
		userEntity.setUsername(userName);
		userEntity.setPassword(pwd);
		userEntity.setName(name);
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.createUser(userEntity);
	}
	/**
	 * Sends only the user name and the property update=avator; no name or password is set.
	 */
	public void updateAvator(String userName){
		UserEntity userEntity = new UserEntity();
		userEntity.setUsername(userName);	
		List<UserProperty> properties = new ArrayList<UserProperty>();
		UserProperty property = new UserProperty("update","avator");
		properties.add(property);
		userEntity.setProperties(properties);
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.updateUser(userEntity);
	}
	public void updateUser(String userName,String name,String pwd){
		UserEntity userEntity = new UserEntity();
		userEntity.setUsername(userName);
		// A null or empty name or password is left unset, so only the fields given are changed.
		// The update=userinfo property is always attached.
		if(name != null && !"".equals(name)){
			userEntity.setName(name);
		}
		if(pwd != null && !"".equals(pwd)){
			userEntity.setPassword(pwd);
		}		
		List<UserProperty> properties = new ArrayList<UserProperty>();
		UserProperty property = new UserProperty("update","userinfo");
		properties.add(property);
		userEntity.setProperties(properties);
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.updateUser(userEntity);
	}
	
	public void deleteUser(String userName){
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.deleteUser(userName);
	}
	
	public void lockUser(String userName){
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.lockoutUser(userName);
	}
	
	public void unlockUser(String userName){
		if(restApiClient == null){
			initRestApi();
		}
		restApiClient.unlockUser(userName);
	}
	
	public void deleteUserSesstion(String userName){
		try {			
			if(restApiClient == null){
				initRestApi();
			}
			Map<String, String> params = new HashMap<String, String>();		
			params.put("userName", userName.toString());
			// Deletes the user's sessions through the raw REST client at "sessions/" + userName,
			// and also passes the name as a query parameter. Any exception, including one from a
			// null userName, is printed and swallowed, so callers never see a failure.
			restApiClient.getRestClient().delete("sessions/" + userName, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
