/*
 * Data access contract for images, videos, their featured variants, labels and label categories,
 * plus the rows that link labels to images and videos. Collections are passed as raw Lists, so
 * their element types are fixed only by the implementation. Ids come in several shapes: int for
 * most single lookups, long for per-label queries, and lists or Integer arrays for batches.
 */
package app.label;

import fenvaro.gallery.data.structure.bean.FeaturedImageItem;
import fenvaro.gallery.data.structure.bean.FeaturedVideoItem;
import fenvaro.gallery.data.structure.bean.ImageItem;
import fenvaro.gallery.data.structure.bean.VideoItem;

import java.util.List;

import label.Label;

public interface LabelDao {

    List getAllImages();

    void insertFeaturedImage(FeaturedImageItem imageItem);

    List getAllVideos();

    void insertImage(ImageItem imageItem);

    void insertImages(List imageItems);

    List getFeaturedImages();

    void deleteImages(List imageItems);

    void updateImages(List imageItems);

    List getImagesByIds(List ids);

    void insertLabel(Label label);

    void insertVideos(List videoItems);

    void deleteVideos(List videoItems);

    List getAllFeaturedVideos();

    List getLabelsByIds(List ids);

    void updateVideos(List videoItems);

    List getLabelImages(long labelId);

    List getLabels();

    List getLabelCategories();

    void insertLabels(List labels);

    void deleteLabels(List labels);

    List getLabelCategoryWithCovers();

    /**
     * Counts come back as int. countImagesInLabel and countVideosInLabel take the same long label
     * id as getLabelImages and getLabelVideos.
     */
    int countImagesInLabel(long labelId);

    void updateLabels(List labels);

    void insertImageLabels(List imageLabels);

    List getLabelWithCovers();

    Label getLabelById(int id);

    void updateLabel(Label label);

    List getImagesIdList();

    void insertVideo(VideoItem videoItem);

    void insertFeaturedVideo(FeaturedVideoItem videoItem);

    List getImages(int key);

    int countLabels();

    void deleteImageLabels(List imageLabels);

    List getVideos(int key);

    void updateVideo(VideoItem videoItem);

    void updateImage(ImageItem imageItem);

    /**
     * Two single-image lookups exist, keyed by int here and by long in findImageById. A caller
     * holding a long id must use findImageById or narrow the id first.
     */
    ImageItem getImageById(int id);

    int countVideosInLabel(long labelId);

    ImageItem findImageById(long id);

    VideoItem getVideoById(int id);

    void insertVideoLabels(List videoLabels);

    VideoItem findVideoById(long id);

    void deleteVideoLabels(List videoLabels);

    void deleteVideoRef(VideoItem videoItem);

    void updateFeaturedVideo(FeaturedVideoItem videoItem);

    void deleteImageRef(ImageItem imageItem);

    List getLabelVideos(long labelId);

    void deleteFeaturedVideo(FeaturedVideoItem featuredVideoItem);

    void deleteFeaturedImages(List featuredImageItems);

    List getAllImagesWithLabels();

    List getLabelImageIds(long id);

    List getImagesByIdArray(Integer[] ids);

    int countLabelCategories();

    void deleteFeaturedVideos(List featuredVideoItems);

    void deleteVideo(VideoItem videoItem);

    List getAllLabels();

    void updateFeaturedImage(FeaturedImageItem imageItem);

    List getVideosByIdArray(Integer[] ids);

    /**
     * Takes the list named ids, unlike deleteImages and deleteImage, which take the items
     * themselves.
     */
    void deleteImageList(List ids);

    void deleteImage(ImageItem imageItem);

    FeaturedVideoItem getFeaturedVideoById(int id);

    void deleteFeaturedImage(FeaturedImageItem featuredImageItem);

    /**
     * Likewise takes label ids rather than Label objects, whereas deleteLabels takes the labels.
     */
    void deleteLabelList(List labelIds);

    FeaturedImageItem getFeaturedImageById(int id);

    List getLabelVideoIds(long id);
}
