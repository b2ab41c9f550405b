/*
 * Remote service contract for shared lookups: dictionary entries filtered by a DictQuery, and a
 * region list, each bound to a function id.
 */
package com.wellebex.bkos.common.interfaces;

import com.wellebex.bkos.common.dto.RegioninfoDTO;
import com.wellebex.bkos.common.dto.SysDictionaryDTO;
import com.wellebex.bkos.common.query.DictQuery;
import com.wellebex.jresplus.remoting.impl.annotation.Service;
import com.wellebex.jresplus.remoting.impl.annotation.ServiceModule;

import java.util.List;

/**
 * 基础功能接口
 */
@ServiceModule
public interface IPublicService {
    /**
     * 获取字典项
     *
     * @param query
     * @return
     */
    @Service(functionId = "99801")
    List<SysDictionaryDTO> querySysDictionary(DictQuery query);

    /**
     * Takes no parameters; unlike querySysDictionary it has no filter object.
     */
    @Service(functionId = "99808")
    List<RegioninfoDTO> queryAreaList();
}
