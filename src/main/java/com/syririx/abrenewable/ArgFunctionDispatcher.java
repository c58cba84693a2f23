package com.syririx.abrenewable;

import com.syririx.abrenewable.data.huishou.CarNumber;
import com.syririx.abrenewable.fragment.SocialCircleFragment;

import java.util.ArrayList;
import java.util.List;

import descriptors.GeneratedClassDescriptor;
import kotlin.jvm.functions.Function1;

/**
 * Each kind fixes both the runtime type of target and of the argument; the two must be constructed
 * together or the casts throw.
 */
public final class ArgFunctionDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public ArgFunctionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ChuKuActivity.onSiteSelected((ChuKuActivity) this.target, (Integer) value);
            case 1:
                return PreviewGoodsActivity.onPicListChanged((PreviewGoodsActivity) this.target, (ArrayList) value);
            case 2:
                return SheQuHuiShouJieSuanActivity.onCarNumberListChanged((SheQuHuiShouJieSuanActivity) this.target, (CarNumber[]) value);
            case 3:
                return SocialActivity.onTakePhotoChoice((SocialActivity) this.target, (Integer) value);
            case 4:
                return SocialCircleFragment.updateArticleList((SocialCircleFragment) this.target, (List) value);
            // Target must be the collection itself; the identity check stops a self-containing
            // collection from recursing while it is turned into text.
            case 5:
                // a collection that contains itself is not printed recursively
                return (value == ((kotlin.collections.AbstractCollection) this.target)) ? "(this Collection)" : String.valueOf(value);
            // Target must be a GeneratedClassDescriptor here, and value an index within
            // elementNames, or the array access throws.
            default:
                // "name: serialName" of the element at the given index
                int index = (Integer) value;
                GeneratedClassDescriptor descriptor = (GeneratedClassDescriptor) this.target;
                StringBuilder sb = new StringBuilder();
                sb.append(descriptor.elementNames[index]);
                sb.append(": ");
                sb.append(descriptor.getElementDescriptor(index).getSerialName());
                return sb.toString();
        }
    }
}
