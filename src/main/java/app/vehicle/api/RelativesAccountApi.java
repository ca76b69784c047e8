package app.vehicle.api;

/**
 * 获取亲友
 */
public interface RelativesAccountApi extends RelativesApi {
}
