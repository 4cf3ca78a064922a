/*
 * Contract for views filled from a ResourceBaseModel, a view scale and a SeltalinInterface, which
 * return the model on request.
 */
package com.seltalin.tudao.widget;

import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.util.produce.SeltalinInterface;

interface IResourceView {
    
    void setData(ResourceBaseModel basemodel, float viewScale,SeltalinInterface seltalinInterface);

    ResourceBaseModel getData();
}
