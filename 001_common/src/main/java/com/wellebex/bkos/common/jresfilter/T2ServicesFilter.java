/*
 * Pipeline handler that vets inbound service events and, for all but three function ids, attaches
 * the caller's auth key. The inbound step validates the first dataset against the request path; on
 * failure it writes error fields into that dataset and stops, otherwise it nests an auth_key
 * sub-dataset built from the thread-local user token. Outbound events pass unchanged.
 */
package com.wellebex.bkos.common.jresfilter;

import com.wellebex.bkos.base.MessageDTO;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.util.UserTokenThreadLocalUtil;
import com.wellebex.bkos.permission.validation.ValidationUtils;
import com.wellebex.jres.cep.filter.Handler;
import com.wellebex.jres.common.share.dataset.DatasetService;
import com.wellebex.jres.interfaces.share.dataset.IDataset;
import com.wellebex.jres.interfaces.share.dataset.IDatasets;
import com.wellebex.jres.interfaces.share.event.IEvent;

import org.apache.commons.lang.StringUtils;

public class T2ServicesFilter extends Handler {

	@Override
	protected ReturnCode handlerInPipeline(IEvent event) {
		String funId = (String) event.getAttributeValue("5");// 功能号
		IDatasets datasets = event.getEventDatas();
		IDataset dataset = datasets.getDataset(0);

		String path = (String) event.getAttributeValue("75");// 路径
		MessageDTO msg = ValidationUtils.isVaild(path, dataset);
		// Error code -1188 and the message go back in the request's own dataset, and STOP ends the
		// pipeline there.
		if (!msg.isSuccess()) {
			event.setEventType(1);
			dataset.addColumn("error_no", 73);
			dataset.updateInt("error_no", -1188);
			dataset.addColumn("error_info", 83);
			dataset.updateString("error_info", msg.getMessage());
			return  ReturnCode.STOP;
		}
		
		// 新建个dataset
		IDataset newDataset = DatasetService.getDefaultInstance().getDataset();
		// userToken
		UserTokenDTO token = UserTokenThreadLocalUtil.get();
		// 这几个功能号不附带用户角色信息
		if (!funId.equals("99713") && !funId.equals("99806")
				&& !funId.equals("99303")) {
			// 用户角色信息
			dataset.addColumn("user_role_info", 80);
			if (null != token && StringUtils.isNotBlank(token.getAuthKey())) {
				newDataset.addColumn("auth_key", 83);
				newDataset.appendRow();
				newDataset.updateString("auth_key", token.getAuthKey());
				// Appends a row when the request dataset is empty so there is a row to carry the
				// sub-dataset.
				if (dataset.getRowCount() == 0) {
					dataset.appendRow();
				}
				dataset.updateSubDataset("user_role_info", newDataset);
			}
		}

		return ReturnCode.PASS;
	}

	@Override
	protected ReturnCode handlerOutPipeline(IEvent event) {
		return ReturnCode.PASS;
	}

}
