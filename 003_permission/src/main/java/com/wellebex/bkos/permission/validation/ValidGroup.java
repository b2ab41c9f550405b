package com.wellebex.bkos.permission.validation;

import javax.validation.GroupSequence;
import javax.validation.groups.Default;

/**
 * 为了多分组校验的准确性，这边注意要最先执行Default默认校验分组
 * 因为默认分组是隐式处理的，如果再其他校验分组之前执行的话
 * 会导致空校验不能准确报错
 */
@GroupSequence({ Default.class, ValidGroupA.class, ValidGroupB.class, ValidGroupC.class, ValidGroupD.class })
public interface ValidGroup {}
