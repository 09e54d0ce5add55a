package unnamed

/**
 * The bus server's answer to a region code: the city it maps to (null when the code is unknown).
 */
class RegionBean {

    var mapRegionCodeToCityIdVO: CityIdVO? = null

    class CityIdVO {
        var cityId: Int? = null
        var cityName: String? = null
        var lat: String? = null
        var lng: String? = null
    }
}
