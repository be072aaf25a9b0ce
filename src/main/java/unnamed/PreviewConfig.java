/*
 * Contract for storing and reading a camera preview size; Size is a plain mutable pair of width
 * and height.
 */
package unnamed;

/**
 * 摄像头预览参数设置interface，包括预览大小
 */
public interface PreviewConfig {

    /**
     * 设置预览大小
     */
    public void setSize(int width,int height);

    /**
     * 获取预览大小
     */
    public Size getSize();

    public static class Size{

        public int width;
        public int height;

        public Size(int width,int height){
            this.width=width;
            this.height=height;
        }
    }
}
