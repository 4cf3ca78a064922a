/*
 * Declares, as a Retrofit interface, the HTTP API the app calls for logins and SMS codes,
 * companies, groups and employees, equipment and shops, files, content pushes, templates and
 * articles. Retrofit builds the implementation at runtime, and each method becomes one request:
 * almost all are POSTs, most with a form-encoded body keyed by the @Field names. Each method
 * returns an RxJava Observable, which sends nothing until it is subscribed. Paths that begin with
 * a slash resolve against the host of the Retrofit base URL, while authCodeVerify and
 * downloadNewVersion take a whole URL on each call. Several paths are declared twice with
 * different field sets, so one endpoint can receive different bodies.
 */
package com.seltalin.tudao.network;

import com.seltalin.tudao.model.CheckRecordModel;
import com.seltalin.tudao.model.CheckVersionModel;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.model.CompanyApplyModel;
import com.seltalin.tudao.model.CompanyEmployeeModel;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.CurrentContentModel;
import com.seltalin.tudao.model.EmployeesModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.model.LoginModel;
import com.seltalin.tudao.model.MeModel;
import com.seltalin.tudao.model.MinePushModel;
import com.seltalin.tudao.model.MusicBean;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.model.PromotePageDetailModel;
import com.seltalin.tudao.model.PromotePagerModel;
import com.seltalin.tudao.model.PushCheckModel;
import com.seltalin.tudao.model.PushContentModel;
import com.seltalin.tudao.model.PushRecordModel;
import com.seltalin.tudao.model.QRCodeInfoModel;
import com.seltalin.tudao.model.RefreshTokenModel;
import com.seltalin.tudao.model.ResourceListModel;
import com.seltalin.tudao.model.ShopAllBean;
import com.seltalin.tudao.model.ShopBean;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.model.TemplatePackageModel;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.seltalin.tudao.model.VolumeBean;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.ui.user.UserManagerBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ServiceApi {
    //------------------------------------------------用户界面接口-------------------------------------------------------

    /**
     * 地址接口
     * sn：设备系列号
     */
    @POST()
    @FormUrlEncoded
    Observable<Response> authCodeVerify(@Url String url,
                                        @Field("sn") String sn,
                                        @Field("equipmentSn") String equipmentSn);

    /**
     * 用户登录接口
     *
     * @param phoneNo  手机号
     * @param password 密码
     * @param preCode
     * @param language
     */
    @POST("/user/passwordLogin")
    @FormUrlEncoded
    Observable<Response<LoginModel>> login(@Field("phoneNo") String phoneNo,
                                           @Field("password") String password,
                                           @Field("preCode") String preCode,
                                           @Field("language") String language);

    /**
     * 检查验证码
     *
     * @param phoneNo
     * @param code
     * @param preCode
     * @return
     */
    @POST("/sms/checkRegCode")
    @FormUrlEncoded
    Observable<Response> checkRegVerificationCode(@Field("phoneNo") String phoneNo, @Field("code") String code, @Field("preCode") String preCode);

    /**
     * 检查验证码
     *
     * @param phoneNo
     * @param code
     * @param preCode
     * @return
     */
    @POST("/sms/checkResetPasswordCode")
    @FormUrlEncoded
    Observable<Response> checkVerificationCode(@Field("phoneNo") String phoneNo, @Field("code") String code, @Field("preCode") String preCode);

    /**
     * 验证码登陆
     *
     * @param phoneNo
     * @param code
     * @param preCode
     * @return
     */
    @POST("/user/verificationCodeLogin")
    @FormUrlEncoded
    Observable<Response<LoginModel>> codeLogin(@Field("phoneNo") String phoneNo, @Field("code") String code, @Field("preCode") String preCode,
                                               @Field("language") String language);

    /**
     * 刷新token
     *
     * @param refreshToken refreshToken
     */
    @POST("/auth/refreshToken")
    @FormUrlEncoded
    Observable<Response<RefreshTokenModel>> refreshToken(@Field("refreshToken") String refreshToken);

    /**
     * 注册并设置昵称和密码
     *
     * @param password
     * @param name
     * @param phoneNo
     * @param code
     * @param headImage
     * @param qrCode
     * @param preCode
     * @return
     */
    @POST("/user/registered")
    @FormUrlEncoded
    Observable<Response<LoginModel>> setRegisterNicknameAndPwd(@Field("password") String password,
                                                               @Field("name") String name,
                                                               @Field("phoneNo") String phoneNo,
                                                               @Field("code") String code,
                                                               @Field("headImage") String headImage,
                                                               @Field("qrCode") String qrCode,
                                                               @Field("preCode") String preCode);

    /**
     * 获取登录验证码
     *
     * @param phoneNo  手机号
     * @param preCode
     */
    @POST("/sms/loginCode")
    @FormUrlEncoded
    Observable<Response> getCode(@Field("phoneNo") String phoneNo, @Field("preCode") String preCode);

    /**
     * 获取注册验证码
     *
     * @param phoneNo  手机号
     * @param preCode
     */
    @POST("/sms/regCode")
    @FormUrlEncoded
    Observable<Response> getRegCode(@Field("phoneNo") String phoneNo, @Field("preCode") String preCode);


    /**
     * Posts the same phoneNo and preCode pair as getCode and getRegCode, but to the reset-password
     * SMS path. checkVerificationCode and resetPassword carry that same pair and add a code field.
     * No doc comment is attached to this method, unlike its neighbours.
     */
    @POST("/sms/resetPasswordCode")
    @FormUrlEncoded
    Observable<Response> getResetCode(@Field("phoneNo") String phoneNo, @Field("preCode") String preCode);

    /**
     * 重置密码
     */
    @POST("/user/resetPassword")
    @FormUrlEncoded
    Observable<Response> resetPassword(@Field("phoneNo") String phoneNo,
                                       @Field("code") String code,
                                       @Field("password") String password,
                                       @Field("preCode") String preCode);


    /**
     * 设置用户名和密码
     */
    @POST("/user/setUserNamePassword")
    @FormUrlEncoded
    Observable<Response<LoginModel>> setSettingNicknameAndPwd(@Field("password") String password,
                                                              @Field("name") String name,
                                                              @Field("phoneNo") String phoneNo,
                                                              @Field("code") String code,
                                                              @Field("headImage") String headImage);

    /**
     * 设置用户类型
     */
    @POST("/user/setUserTypes")
    @FormUrlEncoded
    Observable<Response> saveUserTypes(@Field("userTypes") String type);

    /**
     * 第三方登录
     */
    @POST("/user/thirdPartLogin")
    @FormUrlEncoded
    Observable<Response<LoginModel>> thirdLogin(@Field("openid") String openId);

    /**
     * 退出登陆
     */
    @POST("/user/logout")
    Observable<Response> logout();

    /**
     * 修改用户密码
     */
    @POST("/user/changePassword")
    @FormUrlEncoded
    Observable<Response> modifyPassword(@Field("password") String originalPassword,
                                        @Field("newPassword") String newPassword);

    /**
     * 设置用户昵称
     */
    @POST("/user/updateName")
    @FormUrlEncoded
    Observable<Response> saveNickName(@Field("name") String name);

    /**
     * 解散公司接口
     *
     * @return Response
     */
    @POST("/company/delCompany")
    @FormUrlEncoded
    Observable<Response2> jiesan(@Field("phone") String phone,
                                 @Field("smsCode") String smsCode,
                                 @Field("preCode") String preCode);

    /**
     * 意见反馈接口
     *
     * @param description 意见描述
     * @param contact     联系人
     * @return Response
     */
    @POST("/user/feedback")
    @FormUrlEncoded
    Observable<Response> saveFeedback(@Field("description") String description,
                                      @Field("contact") String contact);

    /**
     * 添加机器接口
     *
     * @return Response
     */
    @POST("/equipment/create")
    @FormUrlEncoded
    Observable<Response> createEquipment(@Field("equipmentCode") String equipmentCode,
                                         @Field("companyId") String companyId,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("mallName") String mallName,
                                         @Field("shopId") String shopId,
                                         @Field("equipmentTypeId") String equipmentTypeId,
                                         @Field("gateway") String gateway,
                                         @Field("dimension") String dimension,
                                         @Field("longitude") String longitude);

    /**
     * 生成企业关系码
     *
     * @param size
     * @param day
     * @return Response
     */
    @POST("/company/companyShipCode")
    @FormUrlEncoded
    Observable<Response> generateEQ(@Field("size") String size, @Field("day") String day);

    /**
     * 通过关系码建立企业关系
     *
     * @param code
     * @return Response
     */
    @POST("/company/buildCompanyShip")
    @FormUrlEncoded
    Observable<Response> addGenerateEQ(@Field("code") String code);

    /**
     * 更新广告机
     *
     * @return Response
     */
    @POST("/equipment/update")
    @FormUrlEncoded
    Observable<Response> updataEquipment(@Field("equipmentId") String equipmentId,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("mallName") String mallName,
                                         @Field("shopId") String shopId,
                                         @Field("equipmentTypeId") String equipmentTypeId,
                                         @Field("dimension") String dimension,
                                         @Field("longitude") String longitude);

    /**
     * 更新广告机，参数以查询参数提交
     *
     * @param params 参数集合
     * @return Response
     */
    @POST("/equipment/update")
    Observable<Response> updataEquipment1(@QueryMap Map<String, String> params);

    /**
     * 获取广告机信息列表接口
     *
     * @param companyId 子账户id
     * @return Response
     */
    @POST("/equipment/list")
    @FormUrlEncoded
    Observable<Response<EquipmentStatusModel>> getEquipmentListData(@Field("companyId") String companyId);

    /**
     * 获取广告机信息列表接口
     *
     * @param companyId 子账户id
     * @param name      查询字段
     * @return Response
     */
    @POST("/equipment/list")
    @FormUrlEncoded
    Observable<Response<EquipmentStatusModel>> getEquipmentListDataByQuery(@Field("companyId") String companyId,
                                                                           @Field("personOrmallName") String name
    );
    /**
     * 获取广告机所有信息接口
     *
     * @param companyId 子账户id
     * @return Response
     */
    @POST("/equipment/listAll")
    @FormUrlEncoded
    Observable<Response<List<EquipmentModel>>> getEquipmentListAllData(@Field("companyId") String companyId);

    /**
     * 删除机器
     *
     * @param equipmentIds 设备ID数组 xxx,xxx,xxx,
     * @return Response
     */
    @POST("/equipment/delete")
    @FormUrlEncoded
    Observable<Response> deleteEquipment(@Field("equipmentIds") String equipmentIds);

    /**
     * 分配机器
     *
     * @param equipmentIds 广告机id
     * @param employeeId   员工id
     * @return Response
     */
    @POST("/equipment/assign")
    @FormUrlEncoded
    Observable<Response> portionEquipment(@Field("employeeId") String employeeId,
                                          @Field("equipmentIds") String equipmentIds);

    /**
     * 添加门店
     *
     * @param name      门店名称
     * @param companyId 子账户id
     * @param cityId    城市id
     * @param province  省份
     * @return Response
     */
    @POST("/shop/create")
    @FormUrlEncoded
    Observable<Response> createShop(@Field("companyId") String companyId,
                                    @Field("province") String province,
                                    @Field("city") String cityId,
                                    @Field("name") String name);

    /**
     * 获取门店信息列表接口
     *
     * @param companyId     子账户id
     * @param proviceValues 省份
     * @param cityValues    城市id
     * @return Response
     */
    @POST("/shop/list")
    @FormUrlEncoded
    Observable<Response<ShopBean>> getShopListData(@Field("companyId") String companyId, @Field("province") String proviceValues, @Field("city") String cityValues);

    /**
     * 获取门店信息所有列表接口
     *
     * @param companyId 子账户id
     * @return Response
     */
    @POST("/shop/listAll")
    @FormUrlEncoded
    Observable<Response<ArrayList<ShopAllBean>>> getShopListAllData(@Field("companyId") String companyId);

    /**
     * 编辑门店接口
     *
     * @param name   门店名称
     * @param id     门店id
     * @param cityId 城市id
     * @return Response
     */
    @POST("/shop/edit")
    @FormUrlEncoded
    Observable<Response> editShop(@Field("id") String id, @Field("province") String provinceId, @Field("city") String cityId, @Field("name") String name);

    /**
     * 删除门店接口
     *
     * @param id 门店id
     * @return Response
     */
    @POST("/shop/delete")
    @FormUrlEncoded
    Observable<Response> deleteShop(@Field("id") String id);

    /**
     * 创建文件夹接口
     *
     * @param filePid 文件夹pid
     * @param name    文件夹名称
     * @return Response
     */
    @POST("/fileManage/create")
    @FormUrlEncoded
    Observable<Response> createFile(@Field("fileName") String name,
                                    @Field("filePid") String filePid,
                                    @Field("fileFlag") String fileFlag,
                                    @Field("fileAlias") String fileAlias);

    /**
     * 编辑文件夹接口
     *
     * @param id
     * @param name
     * @return Response
     */
    @POST("/fileManage/edit")
    @FormUrlEncoded
    Observable<Response> editFile(@Field("fileId") String id, @Field("fileName") String name);

    /**
     * 删除文件夹接口
     *
     * @param id 文件id
     * @return Response
     */
    @POST("/fileManage/delfile")
    @FormUrlEncoded
    Observable<Response> deleteFile(@Field("fileId") String id);


    /**
     * 系统添加文件接口
     *
     * @param url         url
     * @param name
     * @param type
     * @param filePid
     * @param lengthValue
     * @param width
     * @param height
     * @param fileFlag
     * @param alias
     * @param fileDuration
     * @return
     */
    @POST("/fileManage/create")
    @FormUrlEncoded
    Observable<Response> createFileManage(@Field("fileUrl") String url,
                                          @Field("fileName") String name,
                                          @Field("fileType") String type,
                                          @Field("filePid") String filePid,
                                          @Field("fileSize") String lengthValue,
                                          @Field("fileWidth") String width,
                                          @Field("fileHeight") String height,
                                          @Field("fileFlag") String fileFlag,
                                          @Field("fileAlias") String alias,
                                          @Field("fileDuration") String fileDuration);

    /**
     * 系统文件列表接口
     *
     * @param type 文件类型
     * @return
     */
    @POST("/fileManage/listByPhone")
    @FormUrlEncoded
    Observable<Response<List<PhotoBean>>> getResourceListAllData(@Field("type") String type);

    /**
     * 发送播放计划
     *
     * @param source
     * @return Response
     */
    @POST("/push/pushGroup")
    @FormUrlEncoded
    Observable<Response> pushImageToAllEquiment(@Field("imageUrls") String source);

    /**
     * Shares /push/pushGroup with pushImageToAllEquiment and differs from it only by the added
     * groupId field. Retrofit omits a null field, so passing a null groupId produces the same body
     * as pushImageToAllEquiment. For example, groupId "7" with imageUrls "x" posts
     * groupId=7&imageUrls=x, while null with "x" posts only imageUrls=x.
     */
    @POST("/push/pushGroup")
    @FormUrlEncoded
    Observable<Response> pushImageToGroup(@Field("groupId") String source, @Field("imageUrls") String images);

    /**
     * 发送播放计划
     *
     * @return Response
     */
    @POST("/push/pushGroup2")
    @FormUrlEncoded
    Observable<Response> customImageToGroup(@Field("imageUrls") String source,
                                            @Field("playTime") long playTime,
                                            @Field("groupIds") String groupData,
                                            @Field("types") String models,
                                            @Field("equipmentCodes") String equipments,
                                            @Field("plugs") String plugs,
                                            @Field("flag") int flag);

    /**
     * 发送播放计划
     *
     * @return Response
     */
    @POST("/push/pushGroup2")
    @FormUrlEncoded
    Observable<Response> customImageToHtml(@Field("linkPush") String source,
                                           @Field("playTime") long playTime,
                                           @Field("groupIds") String groupData,
                                           @Field("types") String models,
                                           @Field("equipmentCodes") String equipments,
                                           @Field("plugs") String plugs,
                                           @Field("flag") int flag);

    /**
     * 发现
     *
     * @return Response
     */
    @POST("/index/banner")
    Observable<Response<List<CommonBannerModel>>> getBannerData();


    /**
     * 获取设备分类
     *
     * @param pageSize
     * @return
     */
    @POST("/equipmentType/list")
    @FormUrlEncoded
    Observable<Response<EquipmentTypeBean>> getEquipmentType(@Field("pageSize") String pageSize);

    /**
     * 分类添加、编辑
     *
     * @return
     */

    @POST("/equipmentType/create")
    @FormUrlEncoded
    Observable<Response> createEquType(@Field("direction") String direction, @Field("resolution") String resolution, @Field("name") String name);

    /**
     * Edits a category on the server with the same fields as createEquType plus an id. The
     * parameter order here is direction, resolution, id, name, while createEquType takes
     * direction, resolution, name. All four parameters are Strings, so passing id and name in the
     * wrong order still compiles and sends each value under the wrong key.
     */
    @POST("/equipmentType/edit")
    @FormUrlEncoded
    Observable<Response> createEquTypeEdit(@Field("direction") String direction, @Field("resolution") String resolution, @Field("id") String id, @Field("name") String name);

    /**
     * 分类删除
     *
     * @return
     */
    @POST("/equipmentType/delete")
    @FormUrlEncoded
    Observable<Response> deleteEquType(@Field("id") String id);


    /**
     * 设置音量
     *
     * @param equipments
     * @param volumeSize
     * @return
     */

    @FormUrlEncoded
    @POST("/push/volumePush")
    Observable<Response<JSONObject>> setVolume(@Field("equipmentCodes") String equipments, @Field("volumeSize") String volumeSize);

    /**
     * Posts eight String fields to /fontPush/create. Size, speed, position and colour are
     * therefore formatted as text by the caller, and the compiler cannot catch arguments passed in
     * the wrong order. The reply is parsed as Response<VolumeBean>, the same type that getVolume
     * and setsleep use, so callers read it with the same model.
     */
    @FormUrlEncoded
    @POST("/fontPush/create")
    Observable<Response<VolumeBean>> CreateFont(@Field("fontName") String fontName, @Field("fontPosition") String fontPosition, @Field("fontSize") String fontSize,
                                                @Field("fontSpeed") String fontSpeed, @Field("fontColor") String fontColor, @Field("fontContent") String fontContent,
                                                @Field("start") String start, @Field("end") String end);

    /**
     * 我的推送列表
     *
     * @return
     */
    @POST("/push/myPushs")
    Observable<Response<List<MinePushModel>>> getMinePushList();

    /**
     * 删除推送
     *
     * @param pushId
     * @return
     */
    @POST("/push/delPush")
    @FormUrlEncoded
    Observable<Response> deleteMimePush(@Field("pushId") int pushId);

    /**
     * 修改时间
     *
     * @param playTime
     * @param pushId
     * @return
     */
    @POST("/push/editPush")
    @FormUrlEncoded
    Observable<Response> modifyMinePush(@Field("pushId") int pushId, @Field("playTime") long playTime);


    /**
     * 获取播放记录列表
     *
     * @return
     */
    @POST("/push/threeMonthPushs")
    Observable<Response<List<PushRecordModel>>> getMinePushRecordList();

    /**
     * 审批列表
     */
    @POST("/push/list")
    Observable<Response<List<PushCheckModel>>> getPushCheckList();

    /**
     * 获取音乐资源列表
     */
    @POST("/appResources/list")
    Observable<Response<MusicBean>> getMusic();

    /**
     * 审批记录列表
     */
    @POST("/push/recodes")
    Observable<Response<List<CheckRecordModel>>> getCheckRecordList();

    /**
     * 审批内容
     *
     * @param id
     */
    @POST("/push/pushDetails")
    @FormUrlEncoded
    Observable<Response<PushContentModel>> getPushDetails(@Field("id") int id);


    /**
     * 审批接口
     *
     * @param id
     */
    @POST("/push/pushPass2")
    @FormUrlEncoded
    Observable<Response> sendListPushPass(@Field("id") String id, @Field("flag") String flag);


    /**
     * 获取设备音量信息
     *
     * @param source 设备号
     */
    @POST("/equipment/get/equipment/info")
    @FormUrlEncoded
    Observable<Response<VolumeBean>> getVolume(@Field("equipmentCode") String source);

    /**
     * 设置设备定时开关机
     *
     * @param source 设备id
     */
    @POST("/equipment/closeOropen")
    @FormUrlEncoded
    Observable<Response<VolumeBean>> setsleep(@Field("equipmentIds") String source, @Field("openTime") String opentime, @Field("closeTime") String closetime, @Field("flag") String flag);


    /**
     * 检查最新版本
     *
     * @param name 平台
     */
    @POST("/system/getLatestVersion")
    @FormUrlEncoded
    Observable<Response<CheckVersionModel>> checkVersion(@Field("platform") int name);

    /**
     * 下载新版本
     *
     * @param name 下载地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadNewVersion(@Url String name);

    /**
     * 获取OSS上传凭证
     */
    @POST("/system/ossToken")
    Observable<OssEntity<OssEntity>> getOssToken();

    /**
     * 新增创建企业接口
     *
     * @param companyName 企业名称
     * @return Response
     */
    @POST("/company/create")
    @FormUrlEncoded
    Observable<Response> createCompany(@Field("companyName") String companyName,
                                       @Field("needApprove") int status);


    /**
     * 更新企业接口
     *
     * @param companyName
     * @param companyId
     * @return
     */
    @POST("/company/updateCompany")
    @FormUrlEncoded
    Observable<Response> updateCompany(@Field("companyName") String companyName, @Field("companyId") String companyId, @Field("needApprove") int status);

    /**
     * 新增小组
     *
     * @param groupName
     * @return
     */
    @POST("/company/createGroup")
    @FormUrlEncoded
    Observable<Response> createCompanyGroup(@Field("groupName") String groupName,
                                            @Field("needApprove") int status);



    /**获取员工类型
     * @return
     */
    @POST("/company/getEmployeeTypes")
    Observable<Response<MeModel>> getEmployeeTypes();

    /**
     * 更新小组
     *
     * @param groupName
     * @return
     */
    @POST("/company/updateGroup")
    @FormUrlEncoded
    Observable<Response> updateCompanyGroup(@Field("groupName") String groupName,
                                            @Field("groupId") String groupId,
                                            @Field("needApprove") int status);

    /**
     * 删除小组
     *
     * @param groupId
     * @return
     */
    @POST("/company/deleteGroup")
    @FormUrlEncoded
    Observable<Response> deleteEmployeeGroup(@Field("groupId") String groupId);


    /**
     * 子账户列表接口
     *
     * @param search   查询字段
     * @param page     分页代码
     * @param pageSize 分页数
     * @return Response
     */
    @POST("/company/companyChildrens")
    @FormUrlEncoded
    Observable<Response<UserManagerBean>> getUserListData(@Field("search") String search, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 员工列表接口
     *
     * @return Response
     */
    @POST("/company/employeeList")
    Observable<Response<ArrayList<CompanyEmployeeModel>>> getEmployeeListData();

    /**
     * 删除子账户
     *
     * @param companyId 子账户id
     * @return Response
     */
    @POST("/company/delRelationShip")
    @FormUrlEncoded
    Observable<Response> deleteUser(@Field("companyIds") String companyId);

    /**
     * 获取硬盘空间
     *
     * @return Response
     */
    @POST("/companyDisk/diskInfo")
    Observable<Response<FileDiskBean>> getDiskSize();

    /**
     * 分配硬盘空间
     *
     * @param companyIds 子账户id集合
     * @param size       硬盘空间
     * @return Response
     */
    @POST("/company/editChildrenDisk")
    @FormUrlEncoded
    Observable<Response> changeSize(@Field("companyIds") String companyIds, @Field("size") String size);

    /**
     * 获取短信验证码
     *
     * @param phoneNo 手机号
     * @param type    类型
     * @return Response
     */
    @POST("/sms/getShortCode")
    @FormUrlEncoded
    Observable<Response> getDissCode(@Field("phoneNo") String phoneNo, @Field("type") String type);


    /**
     * 员工集合
     *
     * @return Response
     */
    @POST("/company/employees")
    Observable<Response<EmployeesModel>> getEmployeesData();

    /**
     * 退出企业
     *
     * @return Response
     */
    @POST("/company/leaveCompany")
    Observable<Response> quite();


    /**
     * 同意申请
     *
     * @param employeeIds 用户ids
     * @return
     */
    @POST("/company/employeePass")
    @FormUrlEncoded
    Observable<Response> passApply(@Field("employeeIds") List<Integer> employeeIds);


    /**
     * 拒绝申请
     *
     * @param employeeIds 用户ids
     * @return
     */
    @POST("/company/employeeRefuse")
    @FormUrlEncoded
    Observable<Response> refuseApply(@Field("employeeIds") List<Integer> employeeIds);


    /**
     * 设置用户角色
     *
     * @param employeeId
     * @return
     */
    @POST("/company/setAsAdmin")
    @FormUrlEncoded
    Observable<Response> setEmployeeAdmin(@Field("employeeId") String employeeId);


    /**
     * 取消设置用户角色
     *
     * @param employeeId
     * @return
     */
    @POST("/company/setAsEmployee")
    @FormUrlEncoded
    Observable<Response> cancelEmployeeAdmin(@Field("employeeId") String employeeId);


    /**
     * 设置区域管理员
     *
     * @param employeeId
     * @return
     */
    @POST("/company/setAsAraeAdmin")
    @FormUrlEncoded
    Observable<Response> setEmployeeEaraAdmin(@Field("employeeId") String employeeId);


    /**
     * 修改用户信息
     *
     * @param employeeId
     * @param groupId
     * @param type
     * @return
     */
    @POST("/company/editUser")
    @FormUrlEncoded
    Observable<Response> modifyEmployeeInformation(@Field("employeeId") String employeeId,
                                                   @Field("groupId") String groupId,
                                                   @Field("type") String type);


    /**
     * 申请记录
     *
     * @return
     */
    @POST("/company/applyList")
    Observable<Response<List<CompanyApplyModel>>> getApplyList();

    /**
     * 删除员工
     *
     * @return
     */
    @POST("/company/employeeDelete")
    @FormUrlEncoded
    Observable<Response> deleteEmployee(@Field("employeeIds") String employeeIds);

    /**
     * 新建设备分组
     *
     * @param equipmentCodes
     * @param groupName
     * @return
     */
    @POST("/equipmentGroup/add")
    @FormUrlEncoded
    Observable<Response> addEquipmentGroup(@Field("equipmentCodes") String equipmentCodes, @Field("groupName") String groupName);

    /**
     * 获取分组列表
     *
     * @return
     */
    @POST("/equipmentGroup/list")
    Observable<Response<ArrayList<EquipmentGroupModel>>> getEquipmentGroupList();

    /**
     * 二次开发获取分组列表
     *
     * @param groupId
     * @return
     */

    @POST("/equipmentGroup/seconds")
    @FormUrlEncoded
    Observable<Response<List<EquipmentListModel>>> getCustomEquipmentGroupDetailList(@Field("groupId") String groupId);

    /**
     * 获取分组内的设备
     *
     * @param groupId
     * @return
     */
    @POST("/equipmentGroup/groupEquipments")
    @FormUrlEncoded
    Observable<Response<List<EquipmentModel>>> getEquipmentGroupDetailList(@Field("groupId") String groupId);

    /**
     * 分组删除
     *
     * @param groupId
     * @return
     */
    @POST("/equipmentGroup/delete")
    @FormUrlEncoded
    Observable<Response> deleteEquipmentGroup(@Field("groupIds") String groupId);

    /**
     * 编辑分组
     *
     * @param groupId
     * @return
     */
    @POST("/equipmentGroup/edit")
    @FormUrlEncoded
    Observable<Response> modifyEquipmentGroup(@Field("groupId") String groupId,
                                              @Field("groupName") String groupName,
                                              @Field("equipmentIds") String ids);

    /**
     * 获取用户企业信息
     *
     * @return
     */
    @POST("/company/userCompanyInfo")
    Observable<Response<CompanyInfoModel>> getCompanyInfo();

    /**
     * 获取设备状态详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/equipment/statusDetails")
    Observable<Response<CurrentContentModel>> getCurrentContent(@Field("statusId") int id);


    /**
     * 获取二维码
     */
    @FormUrlEncoded
    @POST("/company/qrCode")
    Observable<Response<QRCodeInfoModel>> getQRCodeInfo(@Field("companyId") String id,
                                                        @Field("groupId") String groupId);


    /**
     * 扫描二维码登录
     */
    @FormUrlEncoded
    @POST("/user/qrcodeLogin")
    Observable<Response<TemplatePackageModel>> getQrcodeLogin(@Field("qrcode") String qrcode);


    /**
     * 申请加入
     */
    @FormUrlEncoded
    @POST("/company/apply")
    Observable<Response> joinCompany(@Field("qrCode") String qrCode);

    /**
     * 获取模板分类列表
     */
    @FormUrlEncoded
    @POST("/template/types")
    Observable<Response<List<TemplateTypeModel>>> getTypeData(@Field("categoryId") String categoryId);

    /**
     * 获取模板推荐列表
     *
     * @param pageNum    pageNum：默认1
     * @param pageSize   pageSize：每页成员数
     * @param categoryId 分类id
     * @param typeId     类型id typeId可以为空，为空的时候查询的是categoryId下的所有模板
     * @return
     */
    @FormUrlEncoded
    @POST("/template/list")
    Observable<Response<List<SimpleTemplateModel>>> getTemplateListData(@Field("pageNum") int pageNum,
                                                                        @Field("pageSize") int pageSize,
                                                                        @Field("categoryId") String categoryId,
                                                                        @Field("typeId") String typeId,
                                                                        @Field("status") int status);

    /**
     * 获取模板数据
     */
    @FormUrlEncoded
    @POST("/template/packageUrl")
    Observable<Response<TemplatePackageModel>> getTemplatePackageData(@Field("templateId") String id);

    /**
     * 获取模板详情
     */
    @FormUrlEncoded
    @POST("/template/detail")
    Observable<Response<TemplateDetailModel>> getTemplateDetailData(@Field("templateId") String id);

    /**
     * 获取用户模板类型
     */
    @POST("/template/userTypes")
    Observable<Response<List<TemplateTypeModel>>> getUserTypes();

    /**
     * 按类型添加模板
     */
    @FormUrlEncoded
    @POST("/template/addTemplateByType")
    Observable<Response> addUserTypes(@Field("typeId") String id,
                                      @Field("token") String token);

    /**
     * 官网文章列表
     *
     * @param pageNum  分页代码
     * @param pageSize 分页数
     * @return Response
     */
    @FormUrlEncoded
    @POST("/promotion/list")
    Observable<Response<List<PromotePagerModel>>> getPromotePages(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 官网文章详情
     *
     * @param id 文章id
     * @return Response
     */
    @FormUrlEncoded
    @POST("/promotion/readPage")
    Observable<Response<PromotePageDetailModel>> getPromotePageDetail(@Field("id") String id);


    /**
     * Pages through /designerTemplate/list with pageNum and pageSize, as getPromotePages and
     * getTemplateListData do. The Java parameter is named resourceId, but its value is sent under
     * the form key companyId, and that key is the only name the server sees.
     */
    @FormUrlEncoded
    @POST("/designerTemplate/list")
    Observable<Response<List<ResourceListModel>>> getResourceList(@Field("pageNum") int pageNum,
                                                                  @Field("pageSize") int pageSize,
                                                                  @Field("companyId") String resourceId);


    /**
     * Mirrors getTemplatePackageData under /designerTemplate. It sends the same templateId key and
     * parses the reply into the same TemplatePackageModel, so one handler can process a package
     * from either path.
     */
    @FormUrlEncoded
    @POST("/designerTemplate/packageUrl")
    Observable<Response<TemplatePackageModel>> getDesignerTemplateTemplatePackageData(@Field("templateId") String id);

    /**
     * Mirrors getTemplateDetailData under /designerTemplate. It sends the same templateId key and
     * returns the same TemplateDetailModel, so both detail responses can be read by the same code.
     */
    @FormUrlEncoded
    @POST("/designerTemplate/detail")
    Observable<Response<TemplateDetailModel>> getDesignerTemplateDetailData(@Field("templateId") String id);

    @POST("/banner/list")
    Observable<Response<List<CommonBannerModel>>> getBanerData();
    /**
     * 记录文章已读
     *
     * @param postId 文章id
     * @return Response
     */
    @FormUrlEncoded
    @POST("/post/visit")
    Observable<Response<List<PromotePagerModel>>> recordPromotePageRead(@Field("postId") int postId);
}
