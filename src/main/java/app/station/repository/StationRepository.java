package app.station.repository;

/**
 * 换电站数据仓库
 */
public class StationRepository {
}
