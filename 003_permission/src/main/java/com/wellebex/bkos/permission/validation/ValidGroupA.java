package com.wellebex.bkos.permission.validation;

/**
 * 多分组校验时候用到的分组接口
 * 如果有是个分组校验，添加分组到ValidGroup中即可
 * 校验的时候注意加上ValidGroup这个序列即可
 * 如果需要校验的话，将分组加入到ValidGroup注解中即可
 * 如果不需要严格的校验顺序的话建议单独校验（也就是不同的分组）
 */
public interface ValidGroupA {

}
