// Stand-in infrastructure (not part of the product): the search-service stand-in's endpoint
// registry. Each area adds its endpoints as its own handler class (a ServiceHandler for a path, or
// an ApiHandler for a gateway API name) plus ONE registration line below.
package standin;

final class Endpoints {

    private Endpoints() {
    }

    static void register(SearchService service) {
        // stubs: gateways, upload, stored files, catalogue pictures, makeup-support check
        ApiGateway gateway = new ApiGateway();
        service.handle("/api/", gateway);
        service.handle("/rest/api3.do", gateway);
        service.handle("/upload", new UploadHandler());
        service.handle("/files/", new StoredFileHandler());
        service.handle("/imgextra/", new PictureHandler());
        service.api(MakeupSupportApi.API_NAME, new MakeupSupportApi());
        // other areas: one line each below
        service.handle("/imagesearch/list.html", new ResultPageHandler()); // editor: result page
        service.handle("/search.json", new ScanSearchHandler());
        service.api(ResultSearchApi.API_NAME, new ResultSearchApi()); // results: result list, next page, category re-search, same-style
        service.handle("/cache/wdetail/", new ItemDetailHandler()); // results: item detail layer
    }
}
