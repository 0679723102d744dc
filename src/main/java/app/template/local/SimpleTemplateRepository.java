/*
 * Passes every argument unchanged to the local data source's filterTemplates and returns its list
 * as an Object. It keeps no state beyond that one data source, which the constructor stores.
 */
package app.template.local;

import com.fenvaro.template.editor.data.CommonIdData;
import com.fenvaro.template.editor.data.TemplateModel;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class SimpleTemplateRepository {
    public final SimpleTemplateLocalDataSource localDataSource;

    public SimpleTemplateRepository(SimpleTemplateLocalDataSource simpleTemplateLocalDS) {
        this.localDataSource = simpleTemplateLocalDS;
    }

    public Object getTemplates(
            List<TemplateModel> templates,
            List<?> mediaList,
            long templateId,
            List<CommonIdData> commonIds,
            Continuation continuation) {
        return this.localDataSource.filterTemplates(templates, mediaList, templateId, commonIds, continuation);
    }
}
