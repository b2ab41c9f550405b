package com.wellebex.bkos.common.interfaces;

import com.wellebex.bkos.common.dto.GridFieldMappingDTO;
import com.wellebex.bkos.common.dto.PubGridDTO;
import com.wellebex.bkos.common.dto.PubGridFieldDTO;
import com.wellebex.bkos.common.query.PubGridQuery;
import com.wellebex.bkos.permission.annotation.Validate;
import com.wellebex.jresplus.remoting.impl.annotation.Service;
import com.wellebex.jresplus.remoting.impl.annotation.ServiceModule;

import java.util.List;

/**
 * 表格配置信息接口
 */
@ServiceModule
public interface IPubGridService {
    /**
     * 每页表格行数设置
     *
     * @return
     */
    @Service(functionId = "99608")
    @Validate
    List<PubGridDTO> queryGrid(PubGridQuery pubGridbo);

    /**
     * 获取用户表格字段配置信息
     *
     * @param query
     * @return
     */
    @Service(functionId = "99609")
    List<PubGridFieldDTO> queryGridField(PubGridQuery query);

    /**
     * 查询表格字段对应SQL结果集
     *
     * @param query
     * @return
     */
    @Service(functionId = "99610")
    List<GridFieldMappingDTO> queryGridFieldMapping(PubGridQuery query);
}
