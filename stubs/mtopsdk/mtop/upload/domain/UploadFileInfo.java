// Stand-in for the mtop upload SDK's UploadFileInfo (not the real one): which file to upload and
// for which business code.
package mtopsdk.mtop.upload.domain;

public class UploadFileInfo {

    private String filePath;
    private String bizCode;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    @Override
    public String toString() {
        return "UploadFileInfo[filePath=" + filePath + ", bizCode=" + bizCode + "]";
    }
}
