/*
 * Contract for reading beauty items and their categories as raw untyped lists.
 */
package makeup;

import java.util.List;

/**
 * 提供美颜数据及其分类。
 */
public interface BeautyCatalog {

    List getBeauties();

    List getBeautyCategories();
}
