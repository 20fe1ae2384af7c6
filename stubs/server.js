// Stand-in for the app's API server (in memory) at the app's base_url: POST /<method>, JSON in and out.
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');

const strings = fs.readFileSync(__dirname + '/../src/main/res/values/strings.xml', 'utf8');
const [, host, port] = strings.match(/"base_url">http:\/\/([^:]+):(\d+)/);
const PAGE_SIZE = 2;
const CARRIERS = {
  '中国移动': '134 135 136 137 138 139 150 151 152 157 158 159 182 183 187 188',
  '中国联通': '130 131 132 155 156 185 186',
  '中国电信': '133 153 180 181 189',
};
const users = {}; // userName -> {password, shared, features, friends}
const tokens = {}; // token -> userName
const requests = []; // pending friend requests
const replies = {}; // "friend:requestCode" -> agreement
let lastId = 0;

const ok = (data, message = 'OK') => ({code: 200, message, data});
const fail = (code, message) => ({code, message});

const api = {
  login({userName, password}) {
    if (!users[userName]) users[userName] = {password, shared: false, features: [], friends: new Set()};
    else if (users[userName].password !== password) return fail(400, '密码错误');
    const token = crypto.randomUUID();
    tokens[token] = userName;
    // No free period: payment is always needed.
    return ok({token, userName, features: users[userName].features, needPay: true});
  },
  isUserLocationShared(me, {userName}) {
    return ok(users[userName].shared);
  },
  setShareMyLocation(me, {isShare}) {
    users[me].shared = isShare;
    return ok(null, isShare ? '已开启位置共享' : '已关闭位置共享');
  },
  deleteUserBySelf(me, {password}) {
    if (users[me].password !== password) return fail(400, '密码错误');
    delete users[me];
    for (const t in tokens) if (tokens[t] === me) delete tokens[t];
    return ok(null, '帐号已注销');
  },
  replyAskForFriendLocation(me, {friendUserName, requestCode, agreement}) {
    const key = friendUserName + ':' + requestCode;
    if (key in replies) return fail(400, `已${replies[key] ? '同意' : '拒绝'}过该申请`);
    replies[key] = agreement;
    return ok(null, '已回复');
  },
  addFriend(me, {friendUserName}) {
    const friend = users[friendUserName];
    if (!friend) return fail(404, '该用户不存在');
    if (friend.friends.has(me)) return fail(400, '你们已经是好友');
    requests.push({id: ++lastId, from: me, to: friendUserName});
    return ok(null, '好友请求已发送');
  },
  requestList(me, {pageIndex = 0}) {
    const pending = requests.filter((r) => r.to === me);
    const page = pending.slice(pageIndex * PAGE_SIZE, (pageIndex + 1) * PAGE_SIZE);
    return ok({
      jPushBeanList: page.map((r) => ({friendUserName: r.from, requestCode: r.id})),
      totalPage: Math.ceil(pending.length / PAGE_SIZE),
    });
  },
  replyFriendRequest(me, {requestCode, agree}) {
    const i = requests.findIndex((r) => r.id === requestCode && r.to === me);
    if (i < 0) return fail(404, '好友请求不存在');
    const [request] = requests.splice(i, 1);
    if (agree && users[request.from]) {
      users[me].friends.add(request.from);
      users[request.from].friends.add(me);
    }
    return ok(null, agree ? '已同意' : '已拒绝');
  },
  getPhoneAddress(me, {phoneNumber}) {
    const carrier = Object.keys(CARRIERS).find((c) => CARRIERS[c].split(' ').includes(phoneNumber.slice(0, 3)));
    return carrier ? ok(carrier) : fail(404, '未查到该号码的归属地');
  },
  createOrder(me, {feature}) {
    const order = {prepayId: `${feature}-${++lastId}`, packageValue: 'Sign=WXPay', timeStamp: String(Date.now())};
    order.nonceStr = crypto.randomBytes(8).toString('hex');
    order.sign = crypto.createHash('md5').update(JSON.stringify(order)).digest('hex');
    return ok(order);
  },
};

http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => {
    const name = req.url.slice(1);
    let answer;
    try {
      const dto = JSON.parse(body || '{}');
      const me = tokens[req.headers.token];
      if (!api[name]) answer = fail(404, '接口不存在');
      else if (name === 'login') answer = api.login(dto);
      else if (!me || !users[me]) answer = fail(401, '登录已失效');
      else answer = api[name](me, dto);
    } catch (e) {
      answer = fail(400, '请求格式错误');
    }
    res.writeHead(200, {'Content-Type': 'application/json; charset=utf-8'});
    res.end(JSON.stringify(answer));
  });
}).listen(port, host, () => console.log(`stub server on ${host}:${port}`));
