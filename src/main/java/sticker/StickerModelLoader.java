/*
 * Connects StickerParameter models to StickerDrawableFetcher: a and b cast the model and delegate
 * to buildLoadData and handlesModel. Each load pairs a new fetcher with H3.e_2 built from the
 * sticker path followed by width and height, and only stickers with a non-empty path are accepted.
 */
package sticker;

import android.content.Context;
import android.text.TextUtils;

import com.fenvaro.editor.simple.data.StickerParameter;

import image.pipeline.i_2;

import pi.t_2;

import s3.m_2;

public final class StickerModelLoader implements m_2 {
    public final Context context;

    public StickerModelLoader(Context context) {
        t_2.g(context, "context");
        this.context = context;
    }

    @Override
    public m_2.a_2 a(Object model, int width, int height, i_2 options) {
        return buildLoadData((StickerParameter) model, width, height, options);
    }

    @Override
    public boolean b(Object model) {
        return handlesModel((StickerParameter) model);
    }

    public m_2.a_2 buildLoadData(StickerParameter stickerItem, int width, int height, i_2 options) {
        t_2.g(stickerItem, "model");
        t_2.g(options, "options");
        return new m_2.a_2(
                new H3.e_2(
                        stickerItem.getPath() + width + height
                ),
                new StickerDrawableFetcher(context, stickerItem, width, height)
        );
    }

    public boolean handlesModel(StickerParameter model) {
        t_2.g(model, "model");
        return !TextUtils.isEmpty(model.getPath());
    }
}
