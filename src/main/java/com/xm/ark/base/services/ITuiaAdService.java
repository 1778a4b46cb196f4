/*
 * Module service contract with no methods of its own; its kept EmptyService only inherits init and
 * getApplication from BaseModuleService.
 */
package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

public interface ITuiaAdService extends IModuleService {

    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {
    }
}
