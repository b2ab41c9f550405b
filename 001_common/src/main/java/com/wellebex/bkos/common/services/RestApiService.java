/*
 * Creates, updates and queries accounts through an OfficialAccountWebApi client. The client is
 * built lazily from the openfire.* host, port and credential properties, with MODULE_URI as the
 * base path. Create and update map an OfficialParamQuery onto the same entity: account and user
 * name both take the offacc number, name and description come from the query, email, phone and url
 * are blank, and status is 0. The two read methods pass paging values straight from their queries,
 * with a fixed sort field in descending order.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.query.OfficialAccountQuery;
import com.wellebex.bkos.common.query.OfficialParamQuery;
import com.wellebex.bkos.common.query.OfficialUserInfoQuery;
import com.restapi.j2sdk.OfficialAccountWebApi;
import com.restapi.j2sdk.entity.AuthenticationToken;
import com.restapi.j2sdk.entity.OASubscriberMessageEntities;
import com.restapi.j2sdk.entity.OfficialAccountEntity;
import com.restapi.j2sdk.entity.OfficialAccountSubscibeEntites;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RestApiService {
	@Value("${openfire.host}")
    private String openfireHost;
	@Value("${openfire.Port}")
    private Integer openfirePort;
	@Value("${openfire.username}")
	private String username;
	@Value("${openfire.userpwd}")
	private String userpwd;
	
	private static final String MODULE_URI = "/plugins/officialaccount/v1/";
	
	/**
	 * Per-instance client, null until the first call on that instance runs initRestApi.
	 */
	private OfficialAccountWebApi caller;
	
	private void initRestApi(){
		AuthenticationToken token = new AuthenticationToken(username, userpwd);
		// The host is passed without a scheme, together with MODULE_URI and the port.
		caller = new OfficialAccountWebApi(openfireHost, MODULE_URI, openfirePort, token);
	}
	
	public void CreateOfficialAccount(OfficialParamQuery query){
		if(caller == null){
			initRestApi();
		}
		OfficialAccountEntity entity = new OfficialAccountEntity();
		entity.setAccount(query.getOffaccNo());
		entity.setName(query.getOfficialAccountNickname());
		entity.setDesciption(query.getOfficialAccountFuncDesc());
		entity.setEmail("");
		entity.setPhone("");
		entity.setStatus(0);
		entity.setUrl("");
		entity.setUsername(query.getOffaccNo());
		caller.createAccount(entity);
	}
	
	public void updateOfficialAccount(OfficialParamQuery query){
		if(caller == null){
			initRestApi();
		}
		OfficialAccountEntity entity = new OfficialAccountEntity();
		entity.setAccount(query.getOffaccNo());
		entity.setName(query.getOfficialAccountNickname());
		entity.setDesciption(query.getOfficialAccountFuncDesc());
		entity.setEmail("");
		entity.setPhone("");
		entity.setStatus(0);
		entity.setUrl("");
		entity.setUsername(query.getOffaccNo());
		// Writes the account number and nickname to standard output before each update.
		System.out.print("xyz开始修改:"+query.getOffaccNo()+"昵称:"+query.getOfficialAccountNickname());
		// The account number is passed both as the key of the update and inside the entity.
		caller.updateAccount(query.getOffaccNo(), entity);
	}
	
	public OfficialAccountSubscibeEntites getOfficialAccountSubscibe(OfficialAccountQuery query){
		if(caller == null){
			initRestApi();
		}
		// Subscribers of one account, sorted by username descending, starting at startRow and
		// taking pageSize rows.
		return caller.getOfficialAccountSubscibes(
				query.getOffaccNo(), 
				query.getStartRow(), 
				query.getPageSize(), 
				"username", 
				"desc");
	}
	
	public OASubscriberMessageEntities getOASubscriberMessages(OfficialUserInfoQuery query){
		if(caller == null){
			initRestApi();
		}
		// Messages for getToId between the start and end dates, latest pubDate first, paged by
		// startRow and pageSize.
		return caller.getOASubscriberMessages(
				query.getToId(),
				query.getStartDate(), 
				query.getEndDate(),
				query.getStartRow(), 
				query.getPageSize(), 
				"pubDate", 
				"desc");
	}
}
